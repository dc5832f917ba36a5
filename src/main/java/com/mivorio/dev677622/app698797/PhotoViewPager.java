package com.mivorio.dev677622.app698797;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager; currentPageState holds state kept for the current page, and is cleared when
 * another page is selected.
 */
public class PhotoViewPager extends ViewPager {

	Object currentPageState;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
