// Stand-in for the Play services client, which can't be had here: only the members MainActivity uses.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
