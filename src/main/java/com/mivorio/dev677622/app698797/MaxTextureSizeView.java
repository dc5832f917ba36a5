package com.mivorio.dev677622.app698797;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple view that records the maximum bitmap size of a
 * hardware accelerated canvas on its first draw, then removes itself.
 */
public class MaxTextureSizeView extends View {
	public MaxTextureSizeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}
	
	public MaxTextureSizeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The maximum bitmap size is only read from a hardware canvas at API 14 or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
			TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
			TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
		}

		// Removing itself after the first draw makes the measurement a one-time cost. The cast
		// requires the parent to be a ViewGroup.
		final ViewGroup parent = (ViewGroup) getParent();
		parent.removeView(this);
		
		setWillNotDraw(true);
	}
}
