/*
 * A ContentProvider that serves files from the app's assets, using the URI path without its
 * leading slash, and reports each file as image/jpeg. openAssetFile and openTypedAssetFile open
 * the asset through the AssetManager cached in onCreate. Both turn an IOException into a
 * FileNotFoundException with a localized message. query returns a one-row cursor holding the
 * display name, MIME type and data, plus the size when the asset's length could be read. Insert,
 * update and delete change nothing, and openFile returns null.
 */
package com.mivorio.dev677622.app698797;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

	private static String getUnableToOpenMessage(Uri uri) {
		return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
	}

	private AssetManager assetManager;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
    public Uri insert(Uri uri, ContentValues contentValues) {
		return null;
	}

	@Override
	public boolean onCreate() {
		this.assetManager = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		// For example, a URI path of "/images/a.jpg" becomes the asset path "images/a.jpg".
		final String path = uri.getPath().substring(1);
		if (path == null) {
			throw new FileNotFoundException(getUnableToOpenMessage(uri));
		} else {
			try {
				// openFd works only for assets stored uncompressed in the package; a compressed
				// asset throws and reaches the caller as FileNotFoundException.
				return this.assetManager.openFd(path);
			} catch (IOException e) {
				throw new FileNotFoundException(getUnableToOpenMessage(uri));
			}
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
			throws FileNotFoundException {

		final String path = uri.getPath().substring(1);
		if (path == null) {
			throw new FileNotFoundException(getUnableToOpenMessage(uri));
		} else {
			try {
				// mimeTypeFilter and opts are ignored, so this behaves the same as openAssetFile.
				return this.assetManager.openFd(path);
			} catch (IOException e) {
				throw new FileNotFoundException(getUnableToOpenMessage(uri));
			}
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		final String path = uri.getPath().substring(1);
		// length stays 0 when the asset can't be opened or is empty, and the size column is then
		// left out.
		long length = 0L;
		try {
			if (path != null) {
	            final AssetFileDescriptor fd = this.assetManager.openFd(path);
	            if (fd != null) {
	                length = fd.getLength();
	                // The descriptor is opened only to read its length and is closed right away.
	                fd.close();
	            }
			}
		} catch (IOException e) {
		}

		// The column set depends on length, and each row's values must stay in the same order as
		// its columns.
		MatrixCursor cursor = new MatrixCursor(length == 0L ?
			new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA} :
			new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA});
		if (length == 0L) {
			cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
		} else {
			cursor.addRow(new Object[] { uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment() });
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
		return 0;
	}
}
