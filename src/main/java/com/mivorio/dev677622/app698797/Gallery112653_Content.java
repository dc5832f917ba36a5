/*
 * Shows a swipeable gallery of bundled asset photos, one PhotoViewerFragment per entry of the
 * photo file array, and lets the user share the current photo or set it as wallpaper. Page changes
 * and the captions menu item push the shared captionsVisible flag to fragments through the
 * adapter, which tracks live fragments by position with weak references. Setting a wallpaper first
 * checks storage write permission, then copies the asset to public storage, registers it with
 * MediaStore and offers a "set as" chooser, falling back to writing the asset stream straight to
 * WallpaperManager. The wallpaper-changed receiver shows a success toast only while
 * wallpaperPending is set.
 */
package com.mivorio.dev677622.app698797;

import android.Manifest.permission;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery112653_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;

	/**
	 * When true, onCreate jumps to the page named by the launch intent's "index_position" extra;
	 * nothing in this class changes it.
	 */
	private boolean useIntentPosition = true;
	int lastPosition = -1;	

	/**
	 * Fixed at construction; gates the wallpaper menu items, the context menu handler and every
	 * path in setAsWallpaper.
	 */
	private boolean wallpaperEnabled = !ShareIntentFactory.isWallpaperDisabled();
	private boolean shareEnabled = true;

	/**
	 * When false, onCreateOptionsMenu removes the captions item; it also seeds captionsVisible on
	 * a fresh start.
	 */
	private boolean captionsAvailable = true;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only hears wallpaper changes
	 * while the activity exists.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	/**
	 * Set true just before a wallpaper stream is written directly and cleared on failure or when
	 * the receiver sees the change, so the success toast appears only for wallpapers set from
	 * here.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Caption state shared by every page; saved under "CaptionState" and read back in both
	 * onCreate and onRestoreInstanceState.
	 */
	private boolean captionsVisible = captionsAvailable;

	/**
	 * Obtained in onCreate and passed to each fragment that the adapter's getItem builds.
	 */
	private ThumbnailCache imageCache = null;

	/**
	 * Static, so one checker serves every instance of this activity.
	 */
	private static final MivorioActivity.LicenseChecker adsHelper = new MivorioActivity.LicenseChecker();

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a drag the current page and the next one are both partly on screen, so both get
		// the current caption state without animation; past the last page updateFragmentCaption
		// ignores position + 1.
		updateFragmentCaption(position, captionsVisible, false);
		updateFragmentCaption(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		// Resets the pager's stored page state each time a new page settles.
		pager.currentPageState = null;
		updateFragmentCaption(position, captionsVisible, false);
	}

	@Override
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery112653_activity_title);
	}

	@Override
	protected final void setupContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected final boolean checkLicense() {
		return adsHelper.check(this, "none");
	}

	@Override
	protected final boolean isAdSupported() {
		return true;
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		// Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share, while
		// group 2 is consumed without action; anything unhandled falls through to the superclass.
		boolean handled = false;
		final int index = pager.getCurrentItem();

		if (index != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperEnabled) {
						checkPermissionThenSetWallpaper();
					}
					handled = true;
					break;
				case 2:
					handled = true;
					break;
				case 3:
					if (shareEnabled) {
						// createShareIntent returns null when the page has no asset path, so
						// nothing is started in that case.
						final Intent shareIntent = createShareIntent(index);

						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					handled = true;
					break;
			}
		}

		return handled ? true : super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActivity();

		// A saved bundle wins over the default so the caption toggle survives rotation; true is
		// used if the key is missing.
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsVisible = captionsAvailable;
		}

		imageCache = ThumbnailCache.getInstance(this);

		// Wallpaper-changed broadcasts reach wallpaperReceiver, which turns a pending set into a
		// success toast.
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

		registerReceiver(wallpaperReceiver, wallpaperFilter);
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// Converts a 16dp gap between pages to pixels for this screen, e.g. 32 px at density 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		// A missing extras bundle, a missing key or -1 leaves the pager on its first page.
		if (useIntentPosition) {
			final Bundle extras = getIntent().getExtras();
			int extraPosition = -1;

			if (extras != null) {
				extraPosition = extras.getInt("index_position", -1);
			}

			if (extraPosition != -1) {
				pager.setCurrentItem(extraPosition, false);
			}
		}

		// Find the ad layout and load the ad
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.BannerSlot.CONTENT);
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
		// Both items use item id 0, so onContextItemSelected tells them apart only by group id (1
		// wallpaper, 3 share).
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}

		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			// Disabled features are removed from the inflated menu rather than hidden.
			if (!captionsAvailable) {
				menu.removeItem(R.id.captions);
			}

			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		// The share item is added in code rather than inflated and pinned to the action bar with
		// an icon; onOptionsItemSelected matches it by R.id.share.
		if (shareEnabled) {		
			MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (item != null){
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

				if (item != null) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}		

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate so the receiver is not left registered after the
		// activity is gone.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case R.id.captions:
				// The current page animates its caption change while the others switch silently
				// below.
				captionsVisible = !captionsVisible;
				final int currentItem = pager.getCurrentItem();
				updateFragmentCaption(currentItem, captionsVisible, true);

				// Walks every position but only fragments still reachable through their weak
				// references are updated; pages not alive now pick up captionsVisible when getItem
				// builds them.
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
					final PhotoViewerFragment photoFrag = (PhotoViewerFragment) ((ref != null) ? ref.get() : null);

					if (i != currentItem && photoFrag != null) {
						photoFrag.setCaptionVisible(captionsVisible, false);
					}
				}
				return true;

			case R.id.share:
				startActivity(createShareIntent(pager.getCurrentItem()));
				return true;

			case R.id.set_as_wallpaper:
				// Runs the same permission-gated flow as the context menu item.
				checkPermissionThenSetWallpaper();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Same key and default as onCreate, so the flag is restored even when the state
			// arrives only here.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			// Written into the same bundle that onCreate and onRestoreInstanceState read back.
			savedInstanceState.putBoolean("CaptionState", captionsVisible);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// Permission code
	private int storagePermissionRequestCode;

	/**
	 * Request code 2 must match the case in onRequestPermissionsResult, which resumes the
	 * wallpaper flow once the permission is granted.
	 */
	private void checkPermissionThenSetWallpaper() {
		storagePermissionRequestCode = 2;

		if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE)
			!= PackageManager.PERMISSION_GRANTED) {

			// When a rationale is due, an explanation dialog comes first and only its OK button
			// sends the request; Cancel ends the flow.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.WRITE_EXTERNAL_STORAGE)) {
				String message = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery112653_Content.this,
									new String[]{permission.WRITE_EXTERNAL_STORAGE},
									storagePermissionRequestCode);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
							default:
								break;
						}
					}
				};
				new AlertDialog.Builder(this)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, listener)
					.setNegativeButton(android.R.string.cancel, listener)
					.create()
					.show();
			} else {
				ActivityCompat.requestPermissions(this,
					new String[]{permission.WRITE_EXTERNAL_STORAGE},
					storagePermissionRequestCode);
			}

			// Without the permission the method stops here; setAsWallpaper then runs only from
			// onRequestPermissionsResult after a grant.
			return;
		}

		setAsWallpaper(pager.getCurrentItem());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2:
				// An empty grantResults array means the request was cancelled, so only an explicit
				// grant of the single requested permission continues.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Uses the page current when the result arrives, which may differ from the
					// page shown when the request was made.
					setAsWallpaper(pager.getCurrentItem());
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	/**
	 * Returns the asset path of the photo at index
	 * @param index The position of the photo in the photo files array
	 * @return The asset path, or an empty string if there is none
	 */
	private String getPhotoPath(int index) {
		final String ret;
		// Valid indexes run from 0 to length - 1; any other index yields an empty string.
		final String[] photoFileNames = getResources().getStringArray(R.array.Gallery112653_photo_files);
		if (index >= 0 && index < photoFileNames.length && photoFileNames[index] != "") {
			// Prefixes the fixed gallery folder so the result is a path relative to the assets
			// root, usable with AssetManager.open and openFd.
			ret = "Gallery112653/gallery_698797_677622_112653/" +photoFileNames[index];
		} else {
			ret = "";
		}

		return ret;
	}

	private void updateFragmentCaption(final int index, final boolean showCaption, final boolean animate) {
		// Out-of-range positions, such as position + 1 on the last page, are ignored.
		if (index >= 0 && index < pagerAdapter.getCount()) {
			// instantiateItem reuses the adapter's fragment for this position when one exists and
			// otherwise asks getItem for a new one.
			final PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
			if (frag != null) {
				frag.setCaptionVisible(showCaption, animate);
			}
		}
	}

	/**
	 * Copies the asset to a uniquely named file in a subfolder of the public Pictures directory
	 * and returns its file Uri, or null when the index has no asset path.
	 */
	private Uri exportPhotoToStorage(final int index, final boolean asWallpaper) {
		File file = null;
		final String filePath = getPhotoPath(index);

		if (filePath != "") {
			final Uri assetUri = Uri.parse(filePath);
			if (assetUri != null) {
				final String srcFileName = assetUri.getLastPathSegment();
				// The extension keeps its dot: "beach.jpg" gives ".jpg".
				final String srcExt = srcFileName.substring(srcFileName.lastIndexOf("."));
				File targetDir = null;
				String fileName;
				String extension;

				// Wallpaper exports are named "wallpaper" plus the source extension, so
				// "beach.jpg" becomes "wallpaper.jpg", or "wallpaper1.jpg" if that already exists.
				if (asWallpaper) {
					if (srcFileName != null && !"".equals(srcFileName)) {
						extension = srcFileName.substring(srcFileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						extension = ".jpg";
					}
				} else {
					if (srcFileName != null && !"".equals(srcFileName)) {
						fileName = srcFileName;
						extension = srcExt;
					} else {
						fileName = "image";
						extension = ".jpg";
					}
				}

				// On API 8 and later the platform's public Pictures directory is used; older
				// devices build the same path under the external storage root by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Fire Wallpaper");
				} else {
					targetDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Fire Wallpaper");
				}

				// Create the directory if it doesn't exist
				if (!targetDir.exists()) {
					// mkdirs also creates any missing parent folders.
					targetDir.mkdirs();
				}

				String targetPath = targetDir.getAbsolutePath();
				String targetUri = targetPath;

				if (targetUri != null) {
					targetUri = buildUniqueFileUri(targetUri, fileName, extension);
				}

				Uri exportedPhoto = null;

				if (targetUri != null) {
					exportedPhoto = Uri.parse(targetUri);

					if (exportedPhoto != null) {
						file = new File(exportedPhoto.getPath());
					}
				}

				if (file != null) {
					try {
						// openFd works only on assets stored uncompressed. Otherwise it throws,
						// and the Uri below is still returned without a copied file; a partial
						// copy is deleted. setAsWallpaper checks that the file exists before
						// inserting it.
						copyAssetToFile(getResources().getAssets().openFd(filePath), file);
						// The media scanner broadcast lets gallery apps and MediaStore see the new
						// file.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportedPhoto));
						return exportedPhoto;
					} catch (IOException e) {
						e.printStackTrace();
						file.delete();
					}
				}
				return exportedPhoto;
			}
		}
		return null;
	}

	/**
	 * Streams the asset into dest in 8 KB chunks; any IOException from reading, writing or closing
	 * is logged and rethrown so exportPhotoToStorage can delete the partial file.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor asset, final File dest) throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(asset.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dest));

			int bytesRead;

			// read returns -1 at end of stream, and only bytesRead bytes are written so a short
			// final chunk is copied exactly.
			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing the buffered output flushes its last buffered bytes to the file.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private static String buildUniqueFileUri(final String basePath, final String fileName, final String ext) {
		int count = 0;
		String targetFileName = fileName + ext;
		File targetFile = new File(basePath, targetFileName);

		while (targetFile.exists()) {
			targetFileName = fileName + (++count) + ext;
			targetFile = new File(basePath, targetFileName);
		}

		return "file://" + basePath + File.separator + targetFileName;
	}

	/**
	 * Builds an image/jpeg SEND intent whose stream is a content Uri made of the asset provider's
	 * authority plus the asset path, wrapped in a chooser; returns null when sharing is off or the
	 * index has no asset path.
	 */
	private Intent createShareIntent(final int index) {
		Intent shareIntent = null;

		if (shareEnabled) {
			if (shareEnabled) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/jpeg");

				String photoPath = getPhotoPath(index);

				if (photoPath != "") {
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev677622.app698797.provider.FileAssetProvider" + "/" + photoPath));
					shareIntent = intent;
				}
			}

			if (shareIntent != null) {
				shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}

		return shareIntent;
	}

	/**
	 * Sets the photo at the index as the user's wallpaper
	 * @param index The position of the photo in the photo files array
	 */
	private void setAsWallpaper(final int index) {
		if (!wallpaperEnabled) {
			return;
		}

		// On API 9 and later, or when IntentFallback forces it, the photo goes through storage and
		// a chooser; otherwise the legacy path below writes the asset stream directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || IntentFallback.forcesChooser()) {
			if (wallpaperEnabled) {
				final String filePath = getPhotoPath(index);
				Uri exportedPhoto = null;

				if (filePath != "") {
					// wallpaperEnabled is true here, so the export takes the wallpaper file name.
					exportedPhoto = exportPhotoToStorage(index, wallpaperEnabled);
					final File imageFile = new File(exportedPhoto.getPath());
					final String imagePath = imageFile.getAbsolutePath();
					// Looks the exported file up by path so an existing MediaStore row is reused;
					// otherwise a row is inserted only if the copy produced a file, giving a
					// content Uri for the chooser.
					final Cursor curs = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID },
						MediaStore.Images.ImageColumns.DATA + "=? ",
						new String[] { imagePath }, null);

					if (curs != null && curs.moveToFirst()) {
						final int imageId = curs.getInt(curs.getColumnIndex(MediaStore.Images.ImageColumns._ID));
						// Builds a per-image content Uri, e.g. id 42 gives EXTERNAL_CONTENT_URI
						// followed by "/42".
						exportedPhoto = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
					} else if (imageFile.exists()) {
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, imagePath);
						exportedPhoto = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					if (curs != null) {
						curs.close();
					}
				}

				// Stays null when no Uri could be made, and then no chooser is shown.
				if (exportedPhoto != null) {
					// ATTACH_DATA with an image type lists the apps that can use the image as a
					// wallpaper or similar target.
					final Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					setAsIntent.setDataAndType(exportedPhoto, "image/*");
					setAsIntent.putExtra("mimeType", "image/*");
					final Intent chooser = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);					

					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						// If no activity can handle the chooser, IntentFallback is tried first and
						// a direct WallpaperManager write is the last resort.
						if (IntentFallback.isAvailable()) {
							IntentFallback.open(this);
						} else {
							try {
								if (filePath != "") {
									try {
										// Set before setStream so the wallpaper-changed broadcast
										// can show the success toast.
										wallpaperPending = true;
										InputStream imgStream = getResources().getAssets().open(filePath);
										WallpaperManager.getInstance(this).setStream(imgStream);
										imgStream.close();
									} catch (IOException ioe) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
								// Do nothing
							}
						}
					}
				}
			}
			// Keeps the newer-platform path from falling into the legacy code below.
			return;
		}

		if (wallpaperEnabled) {
			final String filePath = getPhotoPath(index);
			if (filePath != "") {
				InputStream imgStream = null;
				try {
					// Same direct write as the fallback above; a failed open or write clears the
					// pending flag and shows a failure toast.
					wallpaperPending = true;
					imgStream = getResources().getAssets().open(filePath);
					WallpaperManager.getInstance(this).setStream(imgStream);
					imgStream.close();
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Makes one fragment per photo file; fragmentRefs maps each position to a weak reference of
	 * its live fragment so the activity can reach pages without keeping destroyed ones alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(final ViewGroup container, final int position, final Object object) {
			super.destroyItem(container, position, object);

			// Clears the reference when the pager destroys a page so the caption loop skips it;
			// the map entry itself stays.
			final WeakReference<Fragment> fragRef = fragmentRefs.get(position);

	        if (fragRef != null) {
				fragRef.clear();
			}
    	}

		@Override
		public final int getCount() {
			// Re-reads the file array on each call, so the page count always equals its length.
			return getResources().getStringArray(R.array.Gallery112653_photo_files).length;
		}

		@Override
		public final Fragment getItem(final int position) {
			Resources res = getResources();

			if (res != null) {
				String[] filePaths = res.getStringArray(R.array.Gallery112653_photo_files);
				String[] titleResources = res.getStringArray(R.array.Gallery112653_photo_titles);
				String[] captionResources = res.getStringArray(R.array.Gallery112653_photo_captions);

				if (filePaths != null && titleResources != null && captionResources != null) {
					// Title and caption are read at the same position as the file, so both arrays
					// need at least as many entries as the file array or this throws
					// ArrayIndexOutOfBoundsException.
					return PhotoViewerFragment.newInstance("Gallery112653/gallery_698797_677622_112653/" + filePaths[position], 
						titleResources[position], 
						captionResources[position], 
						captionsVisible,
						imageCache);
				}
			}

			// Reached only when resources or one of the arrays are unavailable.
			return null;
		}

		@Override
		public final Object instantiateItem(final ViewGroup container, final int position) {
			// Whether the fragment is reused or newly built, the stored reference is replaced so
			// fragmentRefs points at the fragment now attached.
			final Object frag = super.instantiateItem(container, position);

			if (frag != null) {
				final PhotoViewerFragment fragment = (PhotoViewerFragment) frag;
				final WeakReference<Fragment> fragRef = fragmentRefs.get(position);

		        if (fragRef != null) {
					fragRef.clear();
				}

				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}

			return frag;
    	}		
	}

	/**
	 * Runs on every wallpaper change but acts only while wallpaperPending is true, then clears it
	 * so one set gives one toast.
	 */
	private final class WallpaperChangedReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
