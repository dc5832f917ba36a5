package com.mivorio.dev677622.app698797;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, its title and its caption, which can be hidden.
 */
public class PhotoViewerFragment extends Fragment {

	private static final String ARG_ASSET_PATH = "assetPath";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String STATE_CAPTION_VISIBLE = "captionVisible";

	private ThumbnailCache cache;
	private boolean captionVisible = true;
	private View captionView;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionVisible, ThumbnailCache cache) {
		final PhotoViewerFragment fragment = new PhotoViewerFragment();
		final Bundle args = new Bundle();
		args.putString(ARG_ASSET_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		fragment.setArguments(args);
		fragment.captionVisible = captionVisible;
		fragment.cache = cache;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			captionVisible = savedInstanceState.getBoolean(STATE_CAPTION_VISIBLE, true);
		}
		// A fragment that the FragmentManager re-creates gets the app's one cache again.
		if (cache == null) {
			cache = ThumbnailCache.getInstance(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.photo_page, container, false);
		final Bundle args = getArguments();
		final String assetPath = args.getString(ARG_ASSET_PATH);
		((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
		final TextView caption = view.findViewById(R.id.caption);
		caption.setText(args.getString(ARG_CAPTION));
		caption.setVisibility(captionVisible ? View.VISIBLE : View.GONE);
		captionView = caption;

		final ImageView photo = view.findViewById(R.id.photo);
		photo.setTag(assetPath);
		registerForContextMenu(photo);
		final BitmapDrawable drawable = cache.loadDrawable(assetPath, new ThumbnailLoadTask(photo, assetPath));
		if (drawable != null) {
			photo.setImageDrawable(drawable);
			photo.setTag(null);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		captionView = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_CAPTION_VISIBLE, captionVisible);
	}

	/**
	 * Shows or hides the caption, fading it when animate is true. A page without its view yet
	 * takes the state when the view is made.
	 */
	public void setCaptionVisible(boolean visible, boolean animate) {
		captionVisible = visible;
		if (captionView != null && (captionView.getVisibility() == View.VISIBLE) != visible) {
			if (animate) {
				final AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
				fade.setDuration(300);
				captionView.startAnimation(fade);
			}
			captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
