/*
 * A GridLayoutManager that can raise its column count when ScreenUtils enables adaptive columns.
 * The count given to setSpanCount is kept in spanCount as the base. Each time the manager attaches
 * to a RecyclerView, the column count is worked out again from that base. If the view has no width
 * yet, a one-shot global layout listener repeats the calculation after layout. The RecyclerView is
 * held through a weak reference that is cleared on detach.
 */
package com.mivorio.dev677622.app698797;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

	protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {

		private RecyclerView recyclerView;

		public SpanCountUpdater(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
		}

		@Override
		@SuppressWarnings("deprecation")
		public final void onGlobalLayout() {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			} else {
				recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
			// The listener removes itself first so it runs only once. It calls the superclass
			// setter so the stored base count stays unchanged.
			ColumnGridLayoutManager.super.setSpanCount(calculateSpanCount(spanCount));
		}
	}

	protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);
	protected int spanCount;

	public ColumnGridLayoutManager(Context context, int columnCount) {
		super(context, columnCount);
	}

	protected final int calculateSpanCount(int spanCount) {

		RecyclerView recyclerView = this.recyclerRef.get();
		if (recyclerView != null) {

			// A width of 0 means the view has not been laid out yet, so the base count is returned
			// for now and the listener corrects it later.
			if (recyclerView.getWidth() == 0) {
				recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
			} else {

				final Context context = recyclerView.getContext();
				if (ScreenUtils.useAdaptiveColumns(context)) {

					int columnWidth = recyclerView.getWidth();
					// The reference width is the column width of the base count across the full
					// screen.
					int columnRef = ScreenUtils.getScreenWidth(context) / spanCount;
					int columnDifference = Integer.MAX_VALUE;
					int columnDifferenceOld;
					int columnCount = spanCount;
					int columnAttempt;

					// Try up to nine extra columns, keeping the count whose width is closest to the reference
					for (int i = 0; i < 9; ++i) {

						// For example, with base 2, screen 1000 and view 1500, the reference is
						// 500: i=0 gives 750, i=1 gives 500 and the best count 3, and i=2 gives
						// 375, which is further off, so the loop stops. An equal difference keeps
						// the loop going without changing the count.
						columnAttempt = columnWidth / (spanCount + i);

						columnDifferenceOld = columnDifference;
						columnDifference = Math.abs(columnAttempt - columnRef);
						if (columnDifference < columnDifferenceOld) {

							columnCount = spanCount + i;

						} else if (columnDifference > columnDifferenceOld) {
							break;
						}
					}

					return columnCount;
				}
			}
		}

		return spanCount;
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);

		this.recyclerRef = new WeakReference<>(view);
		super.setSpanCount(calculateSpanCount(spanCount));
	}

	@Override
	public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
		super.onDetachedFromWindow(view, recycler);

		// With no view held, calculateSpanCount falls back to the base count.
		this.recyclerRef = new WeakReference<>(null);
	}

	@Override
	public void setSpanCount(int count) {
		super.setSpanCount(count);
		// Keeps the count set from outside as the base for calculateSpanCount; the adapted count
		// goes to the superclass alone.
		this.spanCount = count;
	}

}
