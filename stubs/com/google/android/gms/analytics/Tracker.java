// Stand-in for Google Analytics v4's tracker (outside service, not rebuilt): logs each hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private String trackingId;
	private String screenName;

	public Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("GoogleAnalytics", "hit " + hit + " tracker " + trackingId + " screen " + screenName);
	}
}
