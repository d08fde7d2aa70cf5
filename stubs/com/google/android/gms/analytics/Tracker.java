/*
 * Stand-in (stubs/) for an analytics tracker, with no network: it logs each hit.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String mTrackingId;

	Tracker(String pTrackingId) {
		mTrackingId = pTrackingId;
	}

	public void send(Map<String, String> pParams) {
		Log.i(GoogleAnalytics.TAG, "hit " + mTrackingId + ": " + pParams);
	}
}
