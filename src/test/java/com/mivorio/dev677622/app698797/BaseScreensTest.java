package com.mivorio.dev677622.app698797;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** DashboardActivity and OptionsMenuHandler. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

	public static class Dashboard extends DashboardActivity {
		@Override public void onCreate(Bundle state) { super.onCreate(state); setupActivity(); }
		@Override protected boolean shouldHideActionBar() { return false; }
		@Override protected boolean shouldShowContentAd() { return false; }
		@Override public String[] getActivityClassNames() { return new String[] {"Gallery112653", "BaseScreensTest$Dashboard"}; }
		@Override protected String getActivityTitle() { return "Dashboard"; }
		@Override protected boolean checkLicense() { return new LicenseChecker().check(this, "none"); }
		@Override protected boolean isAdSupported() { return false; }
		@Override protected void setupContentView() { setContentView(R.layout.photo_main); }
	}

	public static class BarlessDashboard extends Dashboard {
		@Override protected boolean shouldHideActionBar() { return true; }
	}

	@Test
	public void dashboardFindsItsClassIndexOrHidesTheActionBar() {
		Dashboard shown = Robolectric.buildActivity(Dashboard.class).setup().get();
		assertEquals(1, shown.classIndex);
		assertTrue(shown.getSupportActionBar().isShowing());

		Dashboard hidden = Robolectric.buildActivity(BarlessDashboard.class).setup().get();
		assertEquals(-1, hidden.classIndex);
		assertFalse(hidden.getSupportActionBar().isShowing());
	}

	@Test
	public void dashboardMenuSharesTheAppAndHomeClosesTheScreen() {
		Dashboard activity = Robolectric.buildActivity(Dashboard.class).setup().get();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.share));

		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.share)));
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Gallery"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.mivorio.dev677622.app698797"));

		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
		assertFalse(activity.isFinishing());
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertTrue(activity.isFinishing());
	}
}
