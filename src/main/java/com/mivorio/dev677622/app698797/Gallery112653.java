/*
 * Shows a grid of photo thumbnails bundled as app assets and lets the user open one, share it, or
 * set it as wallpaper. onCreate sizes square thumbnails from the display and builds the layout
 * manager and a PhotoAdapter. The adapter's view holders launch a detail activity on tap and build
 * a long-press context menu; each menu item carries the action in its group id and the adapter
 * position in its item id. The wallpaper action may first wait on a storage permission request,
 * keeping the position in pendingPosition until onRequestPermissionsResult calls applyWallpaper.
 * applyWallpaper either streams the asset straight to WallpaperManager or copies it to public
 * storage and offers an attach-data chooser; wallpaperSetting marks a direct set so the broadcast
 * receiver can confirm it with a toast.
 */
package com.mivorio.dev677622.app698797;

import android.Manifest.permission;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery112653 extends MivorioActivity {

	/**
	 * One static checker is shared by every instance of this activity; checkLicense hands it this
	 * activity and the fixed "none" argument.
	 */
	private static com.mivorio.dev677622.app698797.MivorioActivity.LicenseChecker sharedChecker = new com.mivorio.dev677622.app698797.MivorioActivity.LicenseChecker();

	/**
	 * Final so the same receiver instance registered in onCreate is the one unregistered in
	 * onDestroy.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    /**
     * Both sizes are computed in onCreate before the adapter is built, and each view holder reads
     * thumbnailSize when it is created.
     */
    private int thumbnailSize = 0;
	private int columnCount = 0;
	private int lastIndex = -1;
	/**
	 * Fixed when the activity is constructed; it gates the wallpaper menu item, the wallpaper menu
	 * action and applyWallpaper.
	 */
	private boolean wallpaperEnabled = !ShareIntentFactory.isWallpaperDisabled();
	private boolean shareEnabled = true;
	/**
	 * Set true just before a direct WallpaperManager.setStream and cleared on failure or by the
	 * receiver after it shows its toast.
	 */
	private boolean wallpaperSetting = false;
	/**
	 * 1 selects a grid with spacing decoration; 0 and any other value select a vertical list.
	 */
	private int layoutType = 1; // grid

    private Uri createWallpaperUri(int index, boolean isWallpaper) {
		String assetPath = getPhotoAssetPath(index);
		if(assetPath != ""){
			Uri assetUri = Uri.parse(assetPath);

			if(assetUri != null){
				String lastPathSegment = assetUri.getLastPathSegment();
			    // The extension keeps its dot, so "sunset.jpg" gives ".jpg", which uniqueFileUri
			    // appends after any counter.
			    String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));


                File parentDir = null;
                String wallpaperFilename = lastPathSegment;
                if(isWallpaper) {
                	if(lastPathSegment == null || "".equals(lastPathSegment)) {
						wallpaperFilename = "wallpaper";
						extension = ".jpg";
					} else {
						wallpaperFilename = "wallpaper";
						extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
					}
                } else {
					if(lastPathSegment == null || "".equals(lastPathSegment)) {
						wallpaperFilename = "image";
						extension = ".jpg";
					} else {
						wallpaperFilename = lastPathSegment;
					}
                }

                // Froyo and later ask for the public Pictures directory; older releases build the
                // same path by hand from the external storage root.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
                	parentDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Fire Wallpaper");
                } else {
                	parentDir =  new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Fire Wallpaper");
                }
                // Creates the folder on first use; if it cannot be made, the copy below fails with
                // an IOException and lands in the catch.
                if(!parentDir.exists()){
                	parentDir.mkdirs();
                }

                String parentPath = parentDir.getAbsolutePath();
		        String fileUriString = null;
		        File wallpaperFile = null;
                if(parentPath != null){
            	    fileUriString = uniqueFileUri(parentPath, wallpaperFilename, extension);
		        }

                Uri wallpaperUri = null;
		        if(fileUriString != null){
		        	wallpaperUri = Uri.parse(fileUriString);
		        	
		        	if(wallpaperUri != null){
		        		wallpaperFile = new File(wallpaperUri.getPath());
		        	}
		        }
		        if(wallpaperFile != null){
		        	// copy asset to SDcard
		            AssetFileDescriptor afd = null;
		    	    try {
		    		    afd = getResources().getAssets().openFd(assetPath);
		    		    copyAssetToFile(afd, wallpaperFile);
		                // The scan broadcast lets MediaStore index the new file, which
		                // applyWallpaper then looks up by its absolute path.
		                final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, wallpaperUri);
		                sendBroadcast(mediaScanIntent);
		    	    } catch (IOException e) {
		    		    e.printStackTrace();
		    		    // A partial copy is removed, so applyWallpaper finds no file to offer.
		    		    wallpaperFile.delete();
		    	    }

		        	return wallpaperUri;
		        }

			}
		}
		return null;
	}
	/**
	 * Reads the full-size photo list, not the thumbnail list the adapter uses, and prefixes the
	 * asset folder. The index must lie within that array, or an ArrayIndexOutOfBoundsException is
	 * thrown.
	 */
	private String getPhotoAssetPath(int index){
		String[] photoArray = getResources().getStringArray(R.array.Gallery112653_photo_files);
		if(photoArray[index] != ""){
			return "Gallery112653/gallery_698797_677622_112653/" + photoArray[index];
		} else {
			return "";
		}
	}
	private static String uniqueFileUri(String directory, String baseFileName, String extension){
		String currentFileName = baseFileName + extension;
        File file = new File(directory, currentFileName);
        int counter = 0;
        while(file.exists()) {
        	counter++;
        	currentFileName = baseFileName + counter + extension;
        	file = new File(directory, currentFileName);
        }

        return "file://" + directory + File.separator + currentFileName;
	}

	/**
	 * Copies the asset in 8 KB chunks, replacing any existing content of outFile. Streams are
	 * closed in the finally block, and the exception is rethrown so createWallpaperUri can delete
	 * the partial file.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor afd, final File outFile) throws IOException {
		BufferedInputStream bufferedInputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		try {
			final int MAX_BUFFER_SIZE = 1024 * 8;
			byte[] buffer = new byte[MAX_BUFFER_SIZE];

			bufferedInputStream = new BufferedInputStream(afd.createInputStream());
			bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile));

			int bytesCount;
			// read returns -1 at end of stream; writing only bytesCount keeps the last short chunk
			// from carrying stale buffer bytes.
			while ((bytesCount = bufferedInputStream.read(buffer)) != -1) {
				bufferedOutputStream.write(buffer, 0, bytesCount);
			}
		} catch (final IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if(bufferedInputStream != null)
					bufferedInputStream.close();
				if(bufferedOutputStream != null)
					bufferedOutputStream.close();
			} catch (final IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * -1 means not yet resolved; onCreate resolves it once from OptionsMenuHandler.
	 */
	int themeId = -1;

	@Override
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery112653_activity_title);
	}
	@Override
	protected final boolean checkLicense(){
		return sharedChecker.check(this, "none");
	}

	@Override
	protected final boolean isAdSupported() {
		return false;
	}
	@Override
	protected final void setupContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * The item id is the adapter position stored by onCreateContextMenu. Group 1 is wallpaper,
	 * group 3 is share, group 2 does nothing but still returns true, and other groups go to the
	 * superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int index = item.getItemId();
		// NO_POSITION is what getAdapterPosition returns for a detached holder. Such items are left
		// to the superclass.
		if(index == RecyclerView.NO_POSITION){
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
			case 1: {
                if(wallpaperEnabled){
                	// The code and position are stored before the permission check so that both
                	// the dialog listener and onRequestPermissionsResult can resume with them.
                	permissionRequestCode = 2;
                	pendingPosition = index;
                	if(ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                		// When a rationale is due, the request is made only if the user presses
                		// OK; cancel leaves the wallpaper unapplied.
                		if(ActivityCompat.shouldShowRequestPermissionRationale(this, permission.WRITE_EXTERNAL_STORAGE)){
                			String message = getString(R.string.file_save_permission_request);
                			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                				@Override
                				public final void onClick(DialogInterface dialog, int which) {
                					switch (which) {
                						case DialogInterface.BUTTON_POSITIVE:
                							ActivityCompat.requestPermissions(Gallery112653.this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                							break;
                						default:
                							break;
                					}
                				}
                			};
                			new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                			break;
                		}
                		// The literal 2 equals permissionRequestCode here and is the case
                		// onRequestPermissionsResult handles.
                		ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 2);
                		break;
                	}
                	// Reached only when storage permission is already granted.
                	applyWallpaper(pendingPosition);
                }
				break;
			}
			case 2:
				break;
			case 3: {
				if(shareEnabled){
					Intent shareIntent = null;
					String assetPath = getPhotoAssetPath(index);
					if(assetPath != ""){
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("image/jpeg");
						// Shares a content Uri on the app's own provider with the asset path
						// appended, so the receiving app reads the asset without a copy in
						// storage; every photo is declared as image/jpeg.
						sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev677622.app698797.provider.FileAssetProvider/" + assetPath));
						shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
					}
					if(shareIntent != null){
						startActivity(shareIntent);
					}
				}
				break;
			}
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}
    /**
     * Thumbnail sizing example: on a 1000x1800 display, min(333, 600) gives 333, 1000/333 gives 3
     * columns, 3 is below 3.003 so columns become 4, and the final size is 1000/4 = 250. On
     * 1080x1920 the result stays 3 columns of 360.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
      	super.onCreate(savedInstanceState);

        // Listens for system wallpaper changes for the whole activity lifetime so a direct set can
        // be confirmed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperChangeReceiver, filter);

        if (themeId == -1) {
            themeId = OptionsMenuHandler.resolveThemeId(this);
        }
        setupActivity();

        recyclerView = findViewById(R.id.recycler);
        // If the layout has no recycler view, the thumbnail sizing and adapter setup are skipped
        // entirely.
        if (recyclerView != null) {
	    	Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < ((double) display.getWidth()) / thumbnailSize) {
            	columnCount++;
            }
		    thumbnailSize = display.getWidth() / columnCount;
		    recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(this);

            // Spacing decoration is added only in grid mode.
            if(layoutType == 1){
                RecyclerView.ItemDecoration itemDecoration = new GridSpacingDecoration(this);
                recyclerView.addItemDecoration(itemDecoration);
            }

            recyclerView.setAdapter(adapter);
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdBannerLoader.setupBanner(this, adLayout);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();

    	// Pairs with the registration in onCreate; without it the receiver would outlive the
    	// activity.
    	unregisterReceiver(wallpaperChangeReceiver);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
    	super.onPause();
    }

	/**
	 * Set to 2 by the wallpaper menu action before any dialog uses it.
	 */
	int permissionRequestCode;
	/**
	 * Two strategies: before Gingerbread, unless IntentFallback forces the chooser, the asset is
	 * streamed directly to WallpaperManager. Otherwise the asset is copied to storage and its
	 * MediaStore content Uri is found or inserted. That Uri is then offered in an attach-data
	 * chooser, falling back to IntentFallback or a direct set when no activity can handle it.
	 */
	private void applyWallpaper(final int index){
		if(wallpaperEnabled){
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !IntentFallback.forcesChooser()){
				if(wallpaperEnabled){
					String assetPath = getPhotoAssetPath(index);
					if(assetPath != "") {
						try{
							wallpaperSetting = true;

							InputStream is = getResources().getAssets().open(assetPath);
							WallpaperManager.getInstance(this).setStream(is);
							is.close();
						} catch (IOException e) {
						    wallpaperSetting = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
			} else if(wallpaperEnabled){
				Uri imageFileUri = null;
				String assetPath = getPhotoAssetPath(index);
				if(assetPath != ""){
					Uri wallpaperUri = createWallpaperUri(index, wallpaperEnabled);
				    File wallpaperFile = new File(wallpaperUri.getPath());
				    String imageFileSysFilePath = wallpaperFile.getAbsolutePath();
					
					ContentResolver cr = getContentResolver();
					// Matches on the absolute file path; a hit with _ID 42 gives the images Uri
					// with "/42" appended.
					Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{android.provider.BaseColumns._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{imageFileSysFilePath}, null);
					
					if ((cursor!=null) && (cursor.moveToFirst())) {
						int id = cursor.getInt(cursor.getColumnIndex(android.provider.BaseColumns._ID));
						imageFileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

					} else if (wallpaperFile.exists()) {
						ContentValues values=new ContentValues();
						
						values.put(MediaStore.Images.Media.DATA, imageFileSysFilePath);
						
						imageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					if (cursor != null) cursor.close();
					if(imageFileUri != null){
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(imageFileUri, "image/*");
						intent.putExtra("mimeType", "image/*");
				        String title = getString(R.string.set_as_chooser_title);
				        Intent chooserIntent = Intent.createChooser(intent, title);
				        // NEW_TASK lets the chooser's target start in its own task.
				        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				        try {
						    startActivity(chooserIntent);
						} catch (ActivityNotFoundException ex) {
							if(IntentFallback.isAvailable()) {
								IntentFallback.open(this);
							} else {
						    	try{
							        if(assetPath != ""){
						    		    try{
						    			    // The flag goes up before setStream so the
						    			    // wallpaper-changed broadcast, arriving afterwards,
						    			    // finds it set and shows the success toast.
						    			    wallpaperSetting = true;
						    
						    			    InputStream is = getResources().getAssets().open(assetPath);
						    			    WallpaperManager.getInstance(this).setStream(is);
						    			    is.close();
				    					} catch (IOException e1) {
				    					    wallpaperSetting = false;
						    			    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				    					}
				    				}
						    	} catch (NullPointerException ex2){
						    		
						    	}
							}
					    }
				        
					}
				}
			}
		}
	}
	@Override
	protected void onResume() {
	    super.onResume();
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
		switch(requestCode){
		case 2:
		    if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
		    	applyWallpaper(pendingPosition);
		    }
            break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
	
    /**
     * Binds the thumbnail list; each position is also used as an index into the full-size photo
     * array, so both arrays are read in the same order.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        /**
         * Obtained from ThumbnailCache.getInstance, which every adapter built from this context
         * calls.
         */
        private ThumbnailCache imageCache = null;
        private Context context;
        private final LayoutInflater inflater;

        int photoArrayId = R.array.Gallery112653_photo_index_files;
		Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(photoArrayId);

        public PhotoAdapter(Context context) {
        	this.context = context;
            inflater = LayoutInflater.from(context);

        	imageCache = ThumbnailCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

            if(photoHolder != null){
                if(photoHolder.thumbnail != null){
                    String thumbnailResourceName = photoFiles[position];
                    thumbnailResourceName = "Gallery112653/gallery_698797_677622_112653/" + thumbnailResourceName;

                    final ImageView thumbnailImageView = photoHolder.thumbnail;
                    ThumbnailLoadTask loadTask = new ThumbnailLoadTask(thumbnailImageView, thumbnailResourceName);

                    // The tag records the path the view is waiting for; a cache hit sets the
                    // drawable at once and clears the tag.
                    thumbnailImageView.setTag(thumbnailResourceName);
		            BitmapDrawable thumbnailImage = imageCache.loadDrawable(thumbnailResourceName, loadTask);
		            if(thumbnailImage != null){
		                thumbnailImageView.setImageDrawable(thumbnailImage);
		                thumbnailImageView.setTag(null);
		            }
	            }
	        }
		}

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view);
        }

        /**
         * Registers the tap handler, and the context menu only when wallpaper or share is enabled,
         * then sizes the thumbnail to a thumbnailSize square.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
    	    ImageView thumbnail = null;

            public PhotoViewHolder(View itemView) {
                super(itemView);

            	itemView.setOnClickListener(this);
            	if(wallpaperEnabled || shareEnabled){
            		itemView.setOnCreateContextMenuListener(this);
            	}

            	thumbnail = itemView.findViewById(R.id.thumbnail);
            	if(thumbnail != null){
    			    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
    		    }
            }

            @Override
            public final void onClick(View v) {
                int adapterPosition = getAdapterPosition();

            	Intent intent = null;
		        try {
            	    // Opens the content activity by class name with the tapped position as
            	    // index_position; if that class is absent the tap does nothing.
            	    intent = new Intent(Gallery112653.this, Class.forName("com.mivorio.dev677622.app698797.Gallery112653_Content"));
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	    intent.putExtra("index_position", adapterPosition);
		            ActivityLauncher.launch(Gallery112653.this, intent);
		        } catch (ClassNotFoundException ex) {
			
		        }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes the item id, and groups 1 and 3 select the action
                // in onContextItemSelected.
                int adapterPosition = getAdapterPosition();

		        menu.setHeaderTitle(R.string.photo_context_menu_title);
		        if(wallpaperEnabled){
		            menu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
		        }
		        if(shareEnabled){
        		    menu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
        	    }
            }
        }
    }
    /**
     * Receives every wallpaper change but shows a toast only while wallpaperSetting is true, then
     * clears it so each direct set is confirmed once.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

	    @Override
	    public final void onReceive(Context context, Intent intent)
	    {
		    if(wallpaperSetting){
		        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
		        wallpaperSetting = false;
		    }
	    }

    }
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Holds the photo index waiting on the storage permission result.
     */
    private int pendingPosition;
}
