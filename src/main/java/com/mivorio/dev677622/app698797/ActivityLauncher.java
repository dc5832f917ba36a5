package com.mivorio.dev677622.app698797;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {

	private ActivityLauncher() {
	}

	static void launch(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
