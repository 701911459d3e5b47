// Stand-in for the StartApp SDK (ad service, not rebuilt): init only keeps nothing.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String accountId, String appId, boolean returnAds) {
	}
}
