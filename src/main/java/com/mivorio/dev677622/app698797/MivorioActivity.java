package com.mivorio.dev677622.app698797;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: each names its content view, its title and its licence check, and
 * calls setupActivity from onCreate.
 */
public abstract class MivorioActivity extends AppCompatActivity {

	public abstract String[] getActivityClassNames();

	protected abstract String getActivityTitle();

	protected abstract boolean checkLicense();

	protected abstract boolean isAdSupported();

	protected abstract void setupContentView();

	/**
	 * Sets the content view and the title, then closes the screen when the licence check fails.
	 */
	protected void setupActivity() {
		setupContentView();
		setTitle(getActivityTitle());
		if (!checkLicense()) {
			finish();
		}
	}

	/**
	 * The key "none" means that no licensing is configured. Any other key would need a licence
	 * server, and there is none, so it is refused.
	 */
	public static class LicenseChecker {
		public boolean check(Activity activity, String key) {
			return "none".equals(key);
		}
	}
}
