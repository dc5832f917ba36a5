/*
 * An ImageView that sets its own size while measuring so the drawable keeps its aspect ratio.
 * Through the fitMode attribute it fits the width, the height or both. The constructor reads the
 * XML attributes once into final fields. onMeasure first works out the content space inside the
 * padding. If a ratioTarget ancestor is set, it shrinks that space to a fraction of the ancestor.
 * It then builds exact measure specs from the drawable's intrinsic size. When there is no drawable
 * or no usable intrinsic size, it falls back to the normal ImageView measurement.
 */
package com.mivorio.dev677622.app698797;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

	private final boolean fitWidth;
	private final boolean fitHeight;
	private final int ratioTargetId;
	private final double widthRatio;
	private final double heightRatio;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a =
				context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
		// fitMode is a bit mask: bit 1 fits width, bit 2 fits height, so 3 fits both.
		fitWidth = (a.getInt(R.styleable.AspectRatioImageView_fitMode, 0) & 1) == 1;
		fitHeight = (a.getInt(R.styleable.AspectRatioImageView_fitMode, 0) & 2) == 2;
		// A value of -1 means no target, and onMeasure then skips the ancestor cap.
		ratioTargetId = a.getResourceId(R.styleable.AspectRatioImageView_ratioTarget, -1);
		widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
		heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		final int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);

		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		final int horizontalPadding = getPaddingLeft() + getPaddingRight();
		final int verticalPadding = getPaddingTop() + getPaddingBottom();

		// Preferred sizes are content sizes without padding, so the padding is added back when the
		// exact specs are built.
		double preferredWidth = widthSize - horizontalPadding;
		double preferredHeight = heightSize - verticalPadding;

		// The cap applies only when at least one ratio differs from 1, even if a target id is set.
		if (ratioTargetId != -1 && (widthRatio != 1.0f || heightRatio != 1.0f)) {

			// The search starts at the parent, so the view's own id is never matched, and it stops
			// at the first ancestor whose id matches.
			View view = (View) getParent();
			while (view != null) {
				if (view.getId() == ratioTargetId) {

					ViewGroup.LayoutParams layout = view.getLayoutParams();
					if (layout != null) {

						double maxFitWidth;
						// A positive layout size is a fixed pixel value and is used first;
						// MATCH_PARENT and WRAP_CONTENT are negative, so the ancestor's last
						// measured size is used instead. For example, width 400, widthRatio 0.5
						// and padding 20 give maxFitWidth 180.
						if (layout.width > 0) {
							maxFitWidth = layout.width * widthRatio - horizontalPadding;
						} else {
							maxFitWidth = view.getMeasuredWidth() * widthRatio - horizontalPadding;
						}

						double maxFitHeight;
						if (layout.height > 0) {
							maxFitHeight = layout.height * heightRatio - verticalPadding;
						} else {
							maxFitHeight = view.getMeasuredHeight() * heightRatio - verticalPadding;
						}

						// The cap can only shrink the preferred size, and a cap of zero or below
						// is ignored.
						if (maxFitHeight > 0 && preferredHeight > maxFitHeight) {
							preferredHeight = maxFitHeight;
						}
						if (maxFitWidth > 0 && preferredWidth > maxFitWidth) {
							preferredWidth = maxFitWidth;
						}
					}

					break;
				}
				view = (View) view.getParent();
			}
		}

		final Drawable drawable = getDrawable();
		if (drawable == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		if (fitWidth && fitHeight) {

			final double intrinsicWidth = drawable.getIntrinsicWidth();
			final double intrinsicHeight = drawable.getIntrinsicHeight();

			if (intrinsicWidth > 0 && intrinsicHeight > 0) {

				final double widthDrawableCorrection = preferredWidth / intrinsicWidth;
				final double heightDrawableCorrection = preferredHeight / intrinsicHeight;

				// Taking the smaller scale keeps the image inside both limits. For example, a
				// 300x300 space and a 600x400 drawable give scales of 0.5 and 0.75, so 0.5 wins
				// and the result is 300x200.
				final double correction = Math.min(Math.abs(widthDrawableCorrection), Math.abs(heightDrawableCorrection));
				// Adding 0.5 before the int cast rounds to the nearest pixel.
				final int width = (int) (intrinsicWidth * correction + 0.5);
				final int height = (int) (intrinsicHeight * correction + 0.5);

				super.onMeasure(MeasureSpec.makeMeasureSpec(width + horizontalPadding, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height + verticalPadding, MeasureSpec.EXACTLY));
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}

		} else if (fitWidth) {

			final double intrinsicWidth = drawable.getIntrinsicWidth();

			if (intrinsicWidth > 0) {
				// Height follows the preferred width while the width keeps the incoming spec. For
				// example, width 300 and a 600x400 drawable give height 200.
				final int height = (int) (preferredWidth * drawable.getIntrinsicHeight() / intrinsicWidth + 0.5);

				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + verticalPadding, MeasureSpec.EXACTLY));

			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}

		} else if (fitHeight) {

			final double intrinsicHeight = drawable.getIntrinsicHeight();

			if (intrinsicHeight > 0) {
				// Width follows the preferred height while the height keeps the incoming spec; a
				// 600x400 drawable at height 200 gives width 300.
				final int width = (int) (drawable.getIntrinsicWidth() * preferredHeight / intrinsicHeight + 0.5);

				super.onMeasure(MeasureSpec.makeMeasureSpec(width + horizontalPadding, MeasureSpec.EXACTLY), heightMeasureSpec);

			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
