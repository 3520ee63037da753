package com.ixneren;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
