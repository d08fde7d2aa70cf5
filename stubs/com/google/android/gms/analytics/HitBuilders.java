/*
 * Stand-in (stubs/) for the analytics hit builders: an event's category, action and label.
 */
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stores event fields under the service's hit parameter keys; build returns a copy.
 */
public class HitBuilders {
	public static class EventBuilder {
		private final Map<String, String> mParams = new TreeMap<String, String>();

		public EventBuilder() {
			mParams.put("&t", "event");
		}

		public EventBuilder setCategory(String pCategory) {
			mParams.put("&ec", pCategory);
			return this;
		}

		public EventBuilder setAction(String pAction) {
			mParams.put("&ea", pAction);
			return this;
		}

		public EventBuilder setLabel(String pLabel) {
			mParams.put("&el", pLabel);
			return this;
		}

		public Map<String, String> build() {
			return new TreeMap<String, String>(mParams);
		}
	}
}
