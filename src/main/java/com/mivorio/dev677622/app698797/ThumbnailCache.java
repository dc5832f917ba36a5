package com.mivorio.dev677622.app698797;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * One memory cache of decoded assets for the whole app, keyed by asset path and limited to an
 * eighth of the app's memory class.
 */
public final class ThumbnailCache {

	private static ThumbnailCache instance;

	private final LruCache<String, BitmapDrawable> cache;

	private ThumbnailCache(Context context) {
		final int memoryClassKb = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024;
		cache = new LruCache<String, BitmapDrawable>(memoryClassKb / 8) {
			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				return value.getBitmap().getByteCount() / 1024;
			}
		};
	}

	public static synchronized ThumbnailCache getInstance(Context context) {
		if (instance == null) {
			instance = new ThumbnailCache(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached drawable, or null after starting the task that decodes and caches it.
	 */
	public BitmapDrawable loadDrawable(String assetPath, ThumbnailLoadTask task) {
		final BitmapDrawable drawable = cache.get(assetPath);
		if (drawable == null) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		return drawable;
	}

	void put(String assetPath, BitmapDrawable drawable) {
		cache.put(assetPath, drawable);
	}
}
