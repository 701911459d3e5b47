// Stand-in for Google Mobile Ads' ad callbacks (ad service, not rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
