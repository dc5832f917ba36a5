package com.mivorio.dev677622.app698797;

/**
 * Stand-in for the ad network's configuration: only the banner slot that the screens name.
 */
public final class AdConfig {

	private AdConfig() {
	}

	public enum BannerSlot {
		CONTENT
	}
}
