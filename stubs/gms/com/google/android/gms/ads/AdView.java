// Stand-in for the ad service, which can't be had here: a plain view that takes the banner's
// place in the layout. There is no ad network, so a request is taken and no ad arrives.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}
}
