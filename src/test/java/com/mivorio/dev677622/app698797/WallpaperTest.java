/*
 * Drives setting a photo as wallpaper from the gallery grid's context menu and from the photo
 * pager's options menu. The tests cover the storage permission request with code 2, the rationale
 * dialog, the photo's export into Pictures/Fire Wallpaper, and the ACTION_ATTACH_DATA chooser.
 * When no app can handle the chooser, the wallpaper is set directly and a single toast follows the
 * wallpaper-changed broadcast. Screens and menu items come from the helpers in GalleryTest,
 * PhotoPagerTest and ShareTest.
 */
package com.mivorio.dev677622.app698797;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Setting a photo as wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/**
	 * Where an exported copy is expected: the Fire Wallpaper folder under the public Pictures
	 * directory.
	 */
	static File exported(String name) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Fire Wallpaper/" + name);
	}

	/**
	 * Reads a bundled photo's bytes so an exported file can be compared byte for byte.
	 */
	static byte[] asset(String file) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(ShareTest.PHOTOS + file)) {
			return in.readAllBytes();
		}
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks the next chooser
	 * that was started.
	 */
	static void assertSetAsChooser(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
	}

	@Test
	public void grantedRequestExportsThePhotoAndStartsTheChooser() throws Exception {
		Activity activity = GalleryTest.startLauncher();
		ShadowActivity shadow = shadowOf(activity);
		// With the permission denied, choosing the menu item has to request it instead of
		// exporting.
		shadow.denyPermissions(STORAGE);
		activity.onContextItemSelected(ShareTest.gridContextItem(activity, 1, 1));
		assertEquals(2, shadow.getLastRequestedPermission().requestCode);
		assertArrayEquals(new String[] {STORAGE}, shadow.getLastRequestedPermission().requestedPermissions);

		shadow.grantPermissions(STORAGE);
		// Delivering the granted result completes the export that was waiting on the request.
		activity.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertArrayEquals(asset("photo_2.jpg"), Files.readAllBytes(exported("wallpaper.jpg").toPath()));
		assertSetAsChooser(activity);

		// The permission is now held, so this export runs at once, and it is expected under a
		// numbered name instead of overwriting wallpaper.jpg.
		activity.onContextItemSelected(ShareTest.gridContextItem(activity, 2, 1));
		assertArrayEquals(asset("photo_3.jpg"), Files.readAllBytes(exported("wallpaper1.jpg").toPath()));
		assertSetAsChooser(activity);
	}

	@Test
	public void rationaleDialogsPositiveButtonAsksForThePermission() throws Exception {
		// The same rationale check runs on the launcher grid and on the pager opened at its first
		// photo.
		Activity[] screens = {GalleryTest.startLauncher(), PhotoPagerTest.openAt(0).get()};
		for (Activity activity : screens) {
			shadowOf(activity).denyPermissions(STORAGE);
			// With a rationale required, the screen shows a dialog first, so no request has been
			// made yet when it is checked next.
			shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
			if (activity instanceof Gallery112653) {
				activity.onContextItemSelected(ShareTest.gridContextItem(activity, 0, 1));
			} else {
				activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
			}
			assertNull(shadowOf(activity).getLastRequestedPermission());
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The request is posted to the main looper, so it is run before the assertion.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		}
	}

	@Test
	public void refusedRequestSetsNothing() {
		Gallery112653_Content activity = PhotoPagerTest.openAt(0).get();
		shadowOf(activity).denyPermissions(STORAGE);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		// Clearing earlier intents means the null check below proves that the denial started
		// nothing.
		shadowOf(activity).clearNextStartedActivities();
		activity.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
		assertFalse(exported("wallpaper.jpg").exists());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withNoAppForTheChooserTheWallpaperIsSetAndToasted() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(STORAGE);
		// Robolectric now resolves intents against installed activities, so the chooser finds no
		// handler and the fallback path runs.
		shadowOf(app).checkActivities(true);
		Gallery112653_Content activity = PhotoPagerTest.openAt(1).get();
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
		assertTrue(exported("wallpaper.jpg").exists());
		// The fallback set the system wallpaper bitmap directly through WallpaperManager.
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		// A second wallpaper-changed broadcast must not show a second toast, so the count stays at
		// 1.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
