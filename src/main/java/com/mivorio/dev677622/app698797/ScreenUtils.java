package com.mivorio.dev677622.app698797;

import android.content.Context;

final class ScreenUtils {

	private ScreenUtils() {
	}

	static boolean useAdaptiveColumns(Context context) {
		return context.getResources().getBoolean(R.bool.use_adaptive_columns);
	}

	static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
