/*
 * Records the largest bitmap size a hardware-accelerated canvas accepts into the static
 * TextureLimits fields during the first draw, then turns drawing off so later frames skip onDraw.
 * Below API 14 or with software rendering the fields are left unchanged.
 */
package com.mivorio.dev677622.app698797;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A simple LinearLayout that records the maximum bitmap size of a
 * hardware accelerated canvas on its first draw.
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A LinearLayout skips onDraw by default; clearing this flag lets the first draw reach the
		// override.
		setWillNotDraw(false);
	}
	
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
			TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
			TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
		}
		
		setWillNotDraw(true);
	}
}
