/*
 * Wraps one Google Analytics tracker made from the given id: send sets the screen name and then
 * sends a screen-view hit on it, while the two report methods pass the activity's start and stop
 * to the analytics instance.
 */
package com.velnetra.dataserver.trackers;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Google Analytics screen views for one tracker id
 */
public class Analytics {

	private Context context;
	private Tracker tracker;

	public Analytics(Context context, String trackerId) {
		this.context = context;
		tracker = GoogleAnalytics.getInstance(context).newTracker(trackerId);
	}

	public void send(String name) {
		tracker.setScreenName(name);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public void reportActivityStart() {
		// The cast requires that the constructor's context be an Activity; any other Context
		// throws ClassCastException here and in reportActivityStop.
		GoogleAnalytics.getInstance(context).reportActivityStart((Activity) context);
	}

	public void reportActivityStop() {
		GoogleAnalytics.getInstance(context).reportActivityStop((Activity) context);
	}
}
