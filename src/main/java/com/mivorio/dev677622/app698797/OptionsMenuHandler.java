package com.mivorio.dev677622.app698797;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.MenuItem;

final class OptionsMenuHandler {

	private OptionsMenuHandler() {
	}

	/**
	 * Up/home closes the screen; other items are left to the caller.
	 */
	static boolean handleItemSelected(Activity activity, MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			activity.finish();
			return true;
		}
		return false;
	}

	/**
	 * The theme the manifest gives the activity, or its application's; 0 when it can't be read.
	 */
	static int resolveThemeId(Activity activity) {
		try {
			return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
