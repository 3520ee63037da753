// Stand-in for the ad service, which can't be had here: only the banner size MainActivity asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
