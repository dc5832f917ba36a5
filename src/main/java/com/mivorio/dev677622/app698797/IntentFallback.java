package com.mivorio.dev677622.app698797;

import android.app.Activity;
import android.content.Intent;

/**
 * What the wallpaper step does when no app takes its ATTACH_DATA chooser. This app has no
 * fallback, so the screens set the wallpaper themselves.
 */
final class IntentFallback {

	private IntentFallback() {
	}

	static boolean forcesChooser() {
		return false;
	}

	static boolean isAvailable() {
		return false;
	}

	/**
	 * Opens the system's wallpaper picker.
	 */
	static void open(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
