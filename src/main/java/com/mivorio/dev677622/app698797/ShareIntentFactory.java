package com.mivorio.dev677622.app698797;

import android.app.Activity;
import android.content.Intent;

final class ShareIntentFactory {

	private ShareIntentFactory() {
	}

	/**
	 * This app offers its photos as wallpapers.
	 */
	static boolean isWallpaperDisabled() {
		return false;
	}

	/**
	 * Shares the app itself: its name and a store link made from its package name.
	 */
	static Intent createShareIntent(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
				+ " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		return intent;
	}
}
