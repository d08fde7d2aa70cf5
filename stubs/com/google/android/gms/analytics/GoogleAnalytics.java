/*
 * Stand-in (stubs/) for the analytics service, with no network: it logs each screen's start and
 * stop and hands out trackers that log their hits.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
	static final String TAG = "GAv4";
	private static GoogleAnalytics sInstance;

	public static synchronized GoogleAnalytics getInstance(Context pContext) {
		if (sInstance == null)
			sInstance = new GoogleAnalytics();
		return sInstance;
	}

	public void reportActivityStart(Activity pActivity) {
		Log.i(TAG, "activity start: " + pActivity.getClass().getName());
	}

	public void reportActivityStop(Activity pActivity) {
		Log.i(TAG, "activity stop: " + pActivity.getClass().getName());
	}

	public Tracker newTracker(String pTrackingId) {
		return new Tracker(pTrackingId);
	}
}
