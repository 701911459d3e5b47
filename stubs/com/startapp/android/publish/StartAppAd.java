// Stand-in for the StartApp SDK's interstitial (ad service, not rebuilt): loads and shows nothing real.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void loadAd(AdEventListener listener) {
		listener.onReceiveAd(this);
	}

	public boolean showAd() {
		return false;
	}
}
