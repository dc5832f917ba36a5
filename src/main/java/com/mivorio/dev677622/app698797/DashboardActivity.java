/*
 * Abstract base for dashboard screens. onCreate either hides the action bar or finds this class's
 * position in getActivityClassNames(). It then may load a banner into contentAdLayout, and it
 * always notifies AdBannerLoader. The options menu adds a share item that launches
 * ShareIntentFactory's intent. Other menu items go to OptionsMenuHandler, then to the superclass.
 * onDestroy clears the background image's drawables.
 */
package com.mivorio.dev677622.app698797;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioActivity {

	/**
	 * Returns whether or not the action bar should be hidden
	 */
	protected abstract boolean shouldHideActionBar();

	protected abstract boolean shouldShowContentAd();

	int classIndex = -1;
	private ImageView backgroundImage;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (this.shouldHideActionBar()) {
			ActionBar supportActionBar = this.getSupportActionBar();
			if (supportActionBar != null) {
				supportActionBar.hide();
			}
		} else {
			// The lookup matches entries that are names relative to getPackageName(); when nothing
			// matches, classIndex stays -1.
			if (classIndex == -1) {
				String[] classNames = getActivityClassNames();
				String myClass = getClass().getName();
				String classPrefix = getPackageName() + ".";
				classIndex = -1;
				for (int i = 0, l = classNames.length; i < l; ++i) {
					if (myClass.equals(classPrefix + classNames[i])) {
						classIndex = i;
						break;
					}
				}
			}
		}

		if (shouldShowContentAd()) {
			// findViewById finds the view only if the content is already set by this point, and
			// the cast needs a LinearLayout.
			final View contentAdLayout = this.findViewById(R.id.contentAdLayout);
			AdBannerLoader.loadBanner(this, (LinearLayout) contentAdLayout);
		}

		AdBannerLoader.notifyActivityCreated();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater menuInflater = getMenuInflater();
		if (menuInflater != null) {
			menuInflater.inflate(R.menu.dashboard_options_menu, menu);
		}

		// The share item is added in code after inflation and always shows in the action bar with
		// the share icon.
		MenuItem menuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
		if (menuItem != null) {
			menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			if (menuItem != null) {
				menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				menuItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (backgroundImage != null) {
			// Detaching both drawables lets the image view stop holding their bitmaps once the
			// activity is gone.
			backgroundImage.setImageDrawable(null);
			backgroundImage.setBackgroundDrawable(null);
			backgroundImage = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
			case R.id.share: {
				Intent shareIntent = ShareIntentFactory.createShareIntent(this);
				startActivity(shareIntent);
				consumed = true;
				break;
			}
			default: {
				// OptionsMenuHandler gets the first chance, and the superclass runs only when it
				// returns false.
				consumed = OptionsMenuHandler.handleItemSelected(this, item);
				consumed = consumed || super.onOptionsItemSelected(item);
				break;
			}
		}
		return consumed;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
