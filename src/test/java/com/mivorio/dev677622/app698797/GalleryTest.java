package com.mivorio.dev677622.app698797;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/** The start, the photo grid and opening a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts the launcher that the manifest names, as the README's start command does. */
	static Activity startLauncher() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void launcherShowsOneThumbnailPerPhotoAndSavesScreenshot() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MivorioApplication);
		assertNotNull(MivorioApplication.getAppResources());
		Activity activity = startLauncher();
		assertTrue(activity instanceof Gallery112653);
		assertEquals("Gallery", activity.getTitle().toString());
		assertEquals(R.style.Theme_AppCompat_Light, ((Gallery112653) activity).themeId);
		RecyclerView grid = activity.findViewById(R.id.recycler);
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
			assertNotNull(thumbnail.getDrawable());
			assertEquals(thumbnail.getLayoutParams().width, thumbnail.getLayoutParams().height);
		}

		View window = activity.getWindow().getDecorView();
		Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screenshot));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/gallery-start.png")) {
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void tapOpensThatPhoto() throws Exception {
		Activity activity = startLauncher();
		RecyclerView grid = activity.findViewById(R.id.recycler);
		grid.getChildAt(1).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Gallery112653_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("index_position", -1));
	}

	@Test
	public void licenceKeyOtherThanNoneClosesTheScreen() {
		assertTrue(Robolectric.buildActivity(UnlicensedScreen.class).setup().get().isFinishing());
	}

	public static class UnlicensedScreen extends MivorioActivity {
		@Override public void onCreate(Bundle state) { super.onCreate(state); setupActivity(); }
		@Override public String[] getActivityClassNames() { return new String[0]; }
		@Override protected String getActivityTitle() { return "Unlicensed"; }
		@Override protected boolean checkLicense() { return new LicenseChecker().check(this, "some-key"); }
		@Override protected boolean isAdSupported() { return false; }
		@Override protected void setupContentView() { setContentView(R.layout.photo_main); }
	}
}
