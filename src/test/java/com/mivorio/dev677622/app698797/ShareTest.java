package com.mivorio.dev677622.app698797;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Sharing a photo and FileAssetProvider serving it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	static final String PHOTOS = "Gallery112653/gallery_698797_677622_112653/";
	static final String AUTHORITY = "content://com.mivorio.dev677622.app698797.provider.FileAssetProvider/";

	/** Builds the grid entry's context menu as a long press does and returns the item of that group. */
	static MenuItem gridContextItem(Activity activity, int position, int group) {
		RecyclerView grid = activity.findViewById(R.id.recycler);
		return contextItem(grid.getChildAt(position), group);
	}

	/** Builds a view's context menu as a long press does and returns the item of that group. */
	static MenuItem contextItem(View view, int group) {
		ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
		view.createContextMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getGroupId() == group) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError("no context menu item of group " + group);
	}

	static void assertSharesPhoto(Intent chooser, String file) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.parse(AUTHORITY + PHOTOS + file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void gridContextMenuSharesThatPhoto() throws Exception {
		Activity activity = GalleryTest.startLauncher();
		activity.onContextItemSelected(gridContextItem(activity, 1, 3));
		assertSharesPhoto(shadowOf(activity).getNextStartedActivity(), "photo_2.jpg");
	}

	@Test
	public void pagerShareItemSharesCurrentPhoto() {
		Gallery112653_Content activity = PhotoPagerTest.openAt(2).get();
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
		assertSharesPhoto(shadowOf(activity).getNextStartedActivity(), "photo_3.jpg");
	}

	@Test
	public void pagerPhotoLongPressSharesOrSetsCurrentPhoto() {
		Gallery112653_Content activity = PhotoPagerTest.openAt(2).get();
		View photo = PhotoPagerTest.page(activity, 2).findViewById(R.id.photo);
		activity.onContextItemSelected(contextItem(photo, 3));
		assertSharesPhoto(shadowOf(activity).getNextStartedActivity(), "photo_3.jpg");

		shadowOf(activity).denyPermissions(WallpaperTest.STORAGE);
		activity.onContextItemSelected(contextItem(photo, 1));
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void providerServesAssetToOtherApps() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri uri = Uri.parse(AUTHORITY + PHOTOS + "photo_1.jpg");
		byte[] asset = WallpaperTest.asset("photo_1.jpg");
		assertEquals("image/jpeg", resolver.getType(uri));
		try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
			assertTrue(cursor.moveToFirst());
			assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
		}
		try (InputStream in = resolver.openInputStream(uri)) {
			assertArrayEquals(asset, in.readAllBytes());
		}
		try (InputStream in = resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()) {
			assertArrayEquals(asset, in.readAllBytes());
		}
	}

	@Test
	public void providerRefusesMissingAsset() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri uri = Uri.parse(AUTHORITY + PHOTOS + "missing.jpg");
		try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
			assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
		}
		try {
			resolver.openAssetFileDescriptor(uri, "r");
			fail("a missing asset opened");
		} catch (FileNotFoundException e) {
			assertEquals("Unable to open " + uri, e.getMessage());
		}
	}
}
