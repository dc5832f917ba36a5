/*
 * Tests three custom views under Robolectric: an image view that sizes itself from its drawable's
 * aspect ratio and an ancestor's width, a grid layout manager that changes its column count to
 * suit the screen, and two views that copy the hardware canvas's maximum bitmap size into the
 * static TextureLimits fields. Those fields are static state shared by every test, so they are
 * reset after each one.
 */
package com.mivorio.dev677622.app698797;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** AspectRatioImageView, ColumnGridLayoutManager and the texture size views. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	/**
	 * Zeroes the recorded limits after every test so a value written by one test cannot satisfy an
	 * assertion in the next.
	 */
	@After
	public void forgetTextureLimits() {
		TextureLimits.maxWidth = 0;
		TextureLimits.maxHeight = 0;
	}

	/** Measures a view that fits a 200x100 drawable, and returns its measured width and height. */
	static int[] measure(String fitMode, String widthRatio, int widthSpec, int heightSpec) {
		FrameLayout target = new FrameLayout(RuntimeEnvironment.getApplication());
		target.setId(R.id.photo_page);
		target.setLayoutParams(new ViewGroup.LayoutParams(200, 400));
		AspectRatioImageView view = new AspectRatioImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
				.addAttribute(R.attr.fitMode, fitMode).addAttribute(R.attr.ratioTarget, "@id/photo_page")
				.addAttribute(R.attr.widthRatio, widthRatio).build());
		target.addView(view);
		// The 200x100 drawable gives a 2:1 aspect ratio, which every expected size below follows.
		ShapeDrawable drawable = new ShapeDrawable();
		drawable.setIntrinsicWidth(200);
		drawable.setIntrinsicHeight(100);
		view.setImageDrawable(drawable);
		view.measure(widthSpec, heightSpec);
		return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
	}

	@Test
	public void aspectRatioImageViewFitsWidthHeightBothAndTheAncestorCap() {
		int exactly300 = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
		int atMost1000 = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
		// Fitting width: an exact 300 width gives a height of 300 / 2 = 150.
		assertEquals(150, measure("width", "1.0", exactly300, atMost1000)[1]);
		// Fitting height: an exact 300 height gives a width of 300 * 2 = 600, which fits inside
		// the AT_MOST 1000 width.
		assertEquals(600, measure("height", "1.0", atMost1000, exactly300)[0]);
		// Fitting both in a 300x300 box, the 2:1 image is width-bound, so it comes out 300x150.
		int[] both = measure("width|height", "1.0", exactly300, exactly300);
		assertEquals(300, both[0]);
		assertEquals(150, both[1]);
		// With widthRatio 0.5 the expected width is 100, half the target's 200, and the height
		// keeps 2:1 at 50.
		int[] capped = measure("width|height", "0.5", exactly300, exactly300);
		assertEquals(100, capped[0]);
		assertEquals(50, capped[1]);
	}

	@Test
	@Config(qualifiers = "w1080dp-h1920dp-mdpi")
	public void columnGridAddsColumnsToMatchTheScreensColumnWidth() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		android.support.v7.widget.RecyclerView recycler = new android.support.v7.widget.RecyclerView(activity);
		ColumnGridLayoutManager layoutManager = new ColumnGridLayoutManager(activity, 2);
		recycler.setLayoutManager(layoutManager);
		FrameLayout wide = new FrameLayout(activity);
		wide.addView(recycler, new FrameLayout.LayoutParams(1600, 100));
		activity.setContentView(wide);
		// Running the main looper lets the attach and layout pass happen, and that pass is where
		// the span count is adapted.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// 1080 / 2 = 540 per column; in 1600 pixels 3 columns of 533 come closest.
		assertEquals(3, layoutManager.getSpanCount());
		// Re-attached, the count is worked out from the base 2 again, not from the adapted 3.
		wide.removeView(recycler);
		wide.addView(recycler);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, layoutManager.getSpanCount());
	}

	@Test
	public void textureSizeViewsRecordTheHardwareLimit() {
		// Reports hardware acceleration with 4096x2048 bitmap limits, which the plain Canvas below
		// does not.
		Canvas hardware = new Canvas() {
			@Override public boolean isHardwareAccelerated() { return true; }
			@Override public int getMaximumBitmapWidth() { return 4096; }
			@Override public int getMaximumBitmapHeight() { return 2048; }
		};
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		MaxTextureSizeView view = new MaxTextureSizeView(RuntimeEnvironment.getApplication(), null);
		parent.addView(view);
		// On a canvas without hardware acceleration, the view records nothing and is expected to
		// take itself out of its parent.
		view.onDraw(new Canvas());
		assertEquals(0, TextureLimits.maxWidth);
		assertEquals(0, parent.getChildCount());

		// Re-added because the previous draw removed it.
		parent.addView(view);
		view.onDraw(hardware);
		assertEquals(4096, TextureLimits.maxWidth);
		assertEquals(2048, TextureLimits.maxHeight);

		// Cleared again so the width asserted next can only come from the linear layout.
		TextureLimits.maxWidth = 0;
		MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(RuntimeEnvironment.getApplication(), null);
		layout.onDraw(hardware);
		assertEquals(4096, TextureLimits.maxWidth);
		// Once it has recorded the limits, the layout is expected to have set willNotDraw.
		assertTrue(layout.willNotDraw());
	}
}
