/*
 * Shows a grid of thumbnails for bundled gallery assets and lets the user open a photo, set it as
 * wallpaper or share it. onCreate sizes the grid from the display and attaches PhotoAdapter, whose
 * holders send taps to onItemClick and build a context menu whose group id picks the action and
 * whose item id carries the adapter position. A wallpaper request first checks storage permission
 * and keeps the position in pendingPosition so onRequestPermissionsResult can resume it.
 * setWallpaper copies the asset to a public Pictures folder, finds or adds its MediaStore row and
 * offers a "set as" chooser, falling back to WallpaperManager. Sharing hands FileAssetProvider a
 * content URI built from the asset path.
 */
package com.tormero.bestmessi.wallpaperhd;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import java.io.OutputStream;

public class Gallery211992 extends AndromoActivity implements ItemClickListener {
    /**
     * These static flags are shared with the static adapter and holder classes; wallpaperEnabled
     * is fixed once, when the class loads, from DeviceCheck.isRestricted.
     */
    private static boolean shareEnabled = true;
    private static boolean wallpaperEnabled = !DeviceCheck.isRestricted();
    private static AndromoActivity.PreferenceHelper preferenceHelper = new AndromoActivity.PreferenceHelper();
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Request code for the rationale dialog's permission request; it is set to 2 to match the case
     * handled in onRequestPermissionsResult.
     */
    int permissionRequestCode;
    /**
     * Adapter position awaiting a wallpaper action, kept across the asynchronous permission
     * request.
     */
    private int pendingPosition;
    /**
     * -1 means not yet resolved; onCreate fills it once.
     */
    int themeId = -1;
    private int savedIndex = -1;
    /**
     * Raised just before a direct WallpaperManager write so the receiver can toast success. It is
     * cleared by the receiver after toasting, or by an IOException so no success toast follows.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Together with spanCount, computed from the display in onCreate; thumbnails are square at
     * this width.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * Selects the layout manager in onCreate: 1 is a grid with spacing, while 0 and any other
     * value give a vertical list.
     */
    private int layoutType = 1;

    private Uri saveImage(int position, boolean wallpaper) {
        File destinationFile;
        String path, extension;
        String source = getAssetPath(position);

        if (source == "") {
            return null;
        }

        Uri sourceUri = Uri.parse(source);

        if (sourceUri == null) {
            return null;
        }

        path = sourceUri.getLastPathSegment();
        // The extension keeps its dot, e.g. ".jpg" from "beach.jpg".
        extension = path.substring(path.lastIndexOf("."));

        if (wallpaper) {
            if (path != null && !"".equals(path)) {
                extension = path.substring(path.lastIndexOf("."));
                path = "wallpaper";
            } else {
                path = "wallpaper";
                extension = ".jpg";
            }
        } else if (path == null || "".equals(path)) {
            path = "image";
            extension = ".jpg";
        }

        File dest;

        // From API 8 the public Pictures directory is asked for directly; older releases build the
        // same location from the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Best Messi Wallpaper HD");
        } else {
            dest = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Best Messi Wallpaper HD");
        }

        if (!dest.exists()) {
            // Creates the folder and any missing parents; if the folder is still missing, opening
            // the output file throws IOException and null is returned.
            dest.mkdirs();
        }

        String imageUri = dest.getAbsolutePath();

        if (imageUri != null) {
            imageUri = uniqueFileUri(imageUri, path, extension);
        }

        Uri result;

        if (imageUri != null) {
            result = Uri.parse(imageUri);

            if (result != null) {
                destinationFile = new File(result.getPath());
            } else {
                destinationFile = null;
            }
        } else {
            result = null;
            destinationFile = null;
        }

        if (destinationFile != null) {
            AssetFileDescriptor descriptor;

            try {
                descriptor = getResources().getAssets().openFd(source);
                copyAssetToFile(descriptor, destinationFile);
                // The scan broadcast asks the media scanner to index the new file, which
                // setWallpaper later looks up in MediaStore by path.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", result));
            } catch (IOException exc) {
                exc.printStackTrace();
                // Any failure to open or copy the asset makes the method return null, which
                // setWallpaper reports as a failed wallpaper.
                result = null;
            }
        }
        return result;
    }

    private static String uniqueFileUri(String baseDirectory, String baseName, String extension) {
        int counter = 0;
        File result = new File(baseDirectory, baseName + extension);

        while (result.exists()) {
            counter++;
            result = new File(baseDirectory, baseName + counter + extension);
        }
        return "file://" + baseDirectory + File.separator + result.getName();
    }

    /**
     * Streams the asset into destination in 8 KB chunks and closes both streams in finally.
     * IOExceptions are printed and rethrown so saveImage can return null.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File destination) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[8 * 1024];
            int length;
            inputStream = new BufferedInputStream(descriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destination));
            // read returns -1 at the end of the asset, and only the bytes actually read are
            // written, so a short last chunk is not padded.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        }
        catch (IOException exc) {
            exc.printStackTrace();
            throw exc;
        }
        finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            catch (IOException exc) {
                exc.printStackTrace();
                throw exc;
            }
        }
    }

    /**
     * Closes the stream if present; used in finally blocks so a failed close is logged rather than
     * thrown over the original outcome.
     */
    private static void closeStream(InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        catch (IOException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Maps a position to its asset path using the Gallery211992_photo_files array and returns ""
     * when that entry is empty; callers treat "" as no image. Positions come from the adapter,
     * which lists the photo_index_files array, so the two arrays are read at the same index.
     */
    private String getAssetPath(int index) {
        String path = "";

        String[] photoFiles = getResources().getStringArray(R.array.Gallery211992_photo_files);

        if (!"".equals(photoFiles[index])) {
                path = "Gallery211992/gallery_1016397_880500_211992/" + photoFiles[index];
        }

        return path;
    }

    /**
     * Does nothing unless wallpaper is enabled. Otherwise it takes one of two paths: the
     * saved-copy chooser path, or a direct write of the asset stream to WallpaperManager.
     */
    private void setWallpaper(int index) {
        if (wallpaperEnabled) {
            // The chooser path is used on Gingerbread or later, or when WallpaperFallback reports
            // a chooser is usable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.canUseChooser()) {
                if (wallpaperEnabled) {
                    String source = getAssetPath(index);
                    InputStream inputStream = null;

                    if (source != "") {
                        // wallpaperEnabled is true here, so the copy is saved under the
                        // "wallpaper" base name.
                        Uri imageUri = saveImage(index, wallpaperEnabled);
                        if (imageUri == null) {
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            return;
                        }
                        File imageFile = new File(imageUri.getPath());
                        String path = imageFile.getAbsolutePath();
                        Uri uri = null;
                        Intent intent;
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ", new String[] { path }, null);

                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (imageFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, path);
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (uri != null) {
                            intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // The two grant flags are distinct bits, so adding them gives the same
                            // value as OR-ing them.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException exc) {
                                if (WallpaperFallback.isAvailable()) {
                                    WallpaperFallback.start(this);
                                } else {
                                    try {
                                        if (source != "") {
                                            try {
                                                // Raised before the write so the system's
                                                // wallpaper-changed broadcast, caught by
                                                // WallpaperChangedReceiver, leads to the success
                                                // toast.
                                                wallpaperSetPending = true;
                                                inputStream = getResources().getAssets().open(source);
                                                WallpaperManager wallpaperManager =
                                                        WallpaperManager.getInstance(this);
                                                wallpaperManager.setStream(inputStream);
                                            } catch (IOException exc2) {
                                                wallpaperSetPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            } finally {
                                                closeStream(inputStream);
                                            }
                                        }
                                    } catch (NullPointerException nullExc) {
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Direct path: no copy or MediaStore row is made, and the asset stream goes
                // straight to WallpaperManager.
                String source = getAssetPath(index);
                InputStream inputStream = null;

                if (source != "") {
                    try {
                        wallpaperSetPending = true;
                        inputStream = getResources().getAssets().open(source);
                        WallpaperManager wallpaperManager =
                                WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(inputStream);
                    } catch (IOException exc) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    } finally {
                        closeStream(inputStream);
                    }
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        try {
            // The detail activity is looked up by name at run time, and a missing class makes the
            // tap do nothing. The position travels as "index_position" with CLEAR_TOP, and the
            // intent is started through ActivityLauncher.
            Class<?> cls = Class.forName("com.tormero.bestmessi.wallpaperhd.Gallery211992_Content");
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException exc) {
        }
    }

    @Override
    protected final boolean isAdEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.Gallery211992_activity_title);
    }

    @Override
    protected final boolean shouldShowAd() {
        return preferenceHelper.isEnabled(this, "none");
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void loadAds() {
        super.loadAds();
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The item id carries the adapter position and the group id the action: 1 sets the wallpaper,
     * 3 shares. An id of -1, RecyclerView's NO_POSITION, is handed to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = item.getItemId();

        if (position == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:  // Set as wallpaper
                if (wallpaperEnabled) {
                    // Code 2 ties the rationale dialog's request to case 2 in
                    // onRequestPermissionsResult; the request without a dialog uses the same
                    // literal.
                    permissionRequestCode = 2;
                    pendingPosition = position;
                    int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // The rationale dialog's OK button asks for permission, while Cancel drops
                        // the action; in both cases pendingPosition is used only once permission
                        // is granted.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener =
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    ActivityCompat.requestPermissions(Gallery211992.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    break;
                                            }
                                        }
                                    };

                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener);
                            Dialog dialog = builder.create();
                            dialog.show();

                            return true;
                        } else {
                            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                            return true;
                        }
                    }
                    // Reached only when the storage permission is already granted.
                    setWallpaper(pendingPosition);
                }
                return true;

            // onCreateContextMenu never adds group 2, so this only consumes the event.
            case 2:
                return true;

            case 3:  // Image sharing
                if (shareEnabled) {
                    Intent intent = null;
                    if (shareEnabled) {
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        String source = getAssetPath(position);
                        if (source != "") {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.tormero.bestmessi.wallpaperhd.provider.FileAssetProvider/" + source));
                            intent = Intent.createChooser(intent, getString(R.string.share_using));
                        } else {
                            intent = null;
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                        return true;
                    }
                }
                // Returns true even when sharing is off or there is no asset, so the selection is
                // always consumed.
                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register receiver to listen for wallpaper changes
        IntentFilter wallpaperChanged = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperChanged);

        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setupActivity();

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // columnWidth starts as a third of the shorter screen side, and spanCount becomes the
            // ceiling of width/columnWidth. For 1080x1920 that is min(360, 640) = 360 and 3 spans;
            // for 1920x1080 it is 360, 5.33 rounds up to 6 spans, and each column becomes 1920/6 =
            // 320.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = (int) Math.floor(display.getWidth() / (double) columnWidth);
            // Rounding up when the width does not divide evenly makes the columns narrower instead
            // of leaving a gap at the edge.
            if (spanCount < display.getWidth() / (double) columnWidth) {
                spanCount++;
            }
            // Integer division, so any leftover pixels (fewer than spanCount) stay unused.
            columnWidth = display.getWidth() / spanCount;
            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // columnWidth becomes the square thumbnail size for every holder.
            adapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutType == 1) {
                // The spacing decoration is added only in grid mode.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4f));
            }

            recyclerView.setAdapter(adapter);
        }
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the registration in onCreate, since unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Resumes the pending wallpaper action only when the first result is a grant; a
                // denial or an empty result, as from a cancelled request, does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingPosition);
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
     * Lists the photo_index_files array, read once in the constructor, so the item count equals
     * its length. Each thumbnail is loaded by ImageLoader from a path built from its array entry.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageLoader imageLoader = null;
        private final LayoutInflater inflater;
        private int thumbSize;
        private ItemClickListener clickListener;
        int photoFilesArrayId = R.array.Gallery211992_photo_index_files;
        Resources resources;
        String[] photoFiles;

        public PhotoAdapter(Context context, int size, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesArrayId);
            thumbSize = size;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                // Built from the index array under the same asset folder that getAssetPath uses
                // for the full images.
                String source = "Gallery211992/gallery_1016397_880500_211992/" + photoFiles[position];
                ImageLoadCallback callback = new ImageLoadCallback(thumbnailHolder.thumbnail, source);
                // A drawable returned at once is applied and the tag cleared; a null result leaves
                // the view tagged with its source for ImageLoadCallback.
                thumbnailHolder.thumbnail.setTag(source);
                BitmapDrawable result = imageLoader.load(source, callback);
                if (result != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(result);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, as RecyclerView
            // requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, thumbSize, clickListener);
        }

        /**
         * Forwards taps to the ItemClickListener and builds the long-press menu for its own
         * adapter position.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener listener;

            public ThumbnailHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
                super(itemView);

                listener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu is registered only when at least one of its two actions is
                // enabled.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square thumbnailSize by thumbnailSize thumbnail, matching the
                    // column width computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The position is stored as each item's id so onContextItemSelected can recover
                // it; group ids 1 and 3 match that method's switch.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
    /**
     * Broadcast receiver for wallpaper change events (i.e. set as wallpaper successful)
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The system broadcast arrives for any wallpaper change, so the toast is shown only
            // when this activity started a direct write.
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }
}
