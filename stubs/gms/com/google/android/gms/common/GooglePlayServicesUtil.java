// Stand-in for the Play services client, which can't be had here: the stand-in device has Play
// services, so it answers SUCCESS and the app's ad code runs.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
