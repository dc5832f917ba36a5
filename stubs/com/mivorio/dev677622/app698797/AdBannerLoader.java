package com.mivorio.dev677622.app698797;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's banner and interstitial loader: there is no ad network here, so
 * it serves no ads and leaves the ad layouts empty.
 */
public final class AdBannerLoader {

	private AdBannerLoader() {
	}

	public static void initialize(Context context) {
	}

	public static void setupBanner(Activity activity, LinearLayout adLayout) {
	}

	public static void loadBanner(Activity activity, LinearLayout adLayout) {
	}

	public static void loadBanner(Activity activity, LinearLayout adLayout, AdConfig.BannerSlot slot) {
	}

	public static void notifyActivityCreated() {
	}

	public static void onInterstitialFinished() {
	}
}
