package com.mivorio.dev677622.app698797;

/**
 * Stand-in for the analytics service's tracker: a singleton that records and sends nothing.
 */
public final class AnalyticsTracker {

	private AnalyticsTracker() {
	}

	public static final class InstanceHolder {
		public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
	}
}
