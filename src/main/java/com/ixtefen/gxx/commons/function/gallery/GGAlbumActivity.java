/*
 * Shows the device's media albums in a two-column list and routes the user's choice back to the
 * caller. An AsyncTask loads the albums through GalleryLoader with the activity's mediaFilter and
 * hands them to AlbumAdapter; an optional camera tile can be put at the head of that list. Tapping
 * an album opens GGGalleryActivity with the same selection settings. Its result, or an item from
 * the menu delegate, goes on to cropping for non-GIF images, trimming for videos, or straight back
 * to the caller. Crop and trim outputs go to new files in the cache directory and come back
 * through onActivityResult before this activity finishes.
 */
package com.ixtefen.gxx.commons.function.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.logging.core.Logger;
import com.ixtefen.gxx.commons.Analytics;
import com.ixtefen.gxx.commons.R;
import com.ixtefen.gxx.commons.util.ListUtils;
import com.ixtefen.gxx.commons.util.ThemeUtils;
import com.ixtefen.gxx.commons.util.Timestamps;
import com.ixtefen.gxx.commons.function.gallery.data.GalleryItem;
import com.ixtefen.gxx.commons.function.gallery.data.GalleryResult;
import com.ixtefen.gxx.commons.function.gallery.data.VideoItem;
import com.ixtefen.gxx.commons.function.gallery.media.ContentUriHelper;
import com.ixtefen.gxx.commons.widget.GGToolbar;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class GGAlbumActivity extends GalleryBaseActivity {
    private GalleryMenuDelegate menuDelegate;

    /**
     * Fluent builder that starts this activity and adds the "show_camera" extra on top of the
     * shared gallery extras; self() keeps the chained setters typed as this subclass.
     */
    public static final class AlbumIntentBuilder extends GalleryStarter<AlbumIntentBuilder> {
        private boolean showCamera;

        @Override
        public void start(int requestCode) {
            super.start(requestCode);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected AlbumIntentBuilder getBuilder() {
            return self();
        }

        public AlbumIntentBuilder(Activity activity) {
            super(activity);
        }

        public AlbumIntentBuilder(Fragment fragment) {
            super(fragment);
        }

        public AlbumIntentBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return self();
        }

        @Override
        protected Intent buildIntent() {
            Intent intent = super.buildIntent();
            // Read back in onCreate; when false or absent the camera tile is not added.
            intent.putExtra("show_camera", showCamera);
            return intent;
        }

        @Override
        protected Class<? extends Activity> getActivityClass() {
            return GGAlbumActivity.class;
        }

        protected AlbumIntentBuilder self() {
            return this;
        }
    }

    /**
     * Sentinel album, compared by identity in getItemViewType, that marks the camera tile. It is
     * only ever inserted at index 0 of the loaded list.
     */
    private static final GalleryResult cameraItem = new GalleryResult(0);

    private AlbumAdapter adapter;
    /**
     * Must be set before the load task runs, since doInBackground reads it to decide whether to
     * add cameraItem.
     */
    private boolean showCamera;

    @Override
    protected int getColumnCount() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // showCamera is read before setupViews, because setupViews starts the album load that
        // depends on it.
        Intent intent = getIntent();
        if (intent != null) {
            showCamera = intent.getBooleanExtra("show_camera", false);
        }

        setTitle(R.string.com_ixtefen_gamecenter_label_album);

        setupViews();

        // Uses the same mediaFilter as the album load, so the menu's results follow the same image
        // and video rules.
        menuDelegate = new GalleryMenuDelegate(this, mediaFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Analytics.trackEvent(this, "image_picker", "view");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the shared GalleryLoader singleton that the load task used.
        GalleryLoader.getInstance().release();
    }

    private void setupViews() {
        adapter = new AlbumAdapter();
        final TextView emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setText(R.string.com_ixtefen_gamecenter_label_no_albums);
        // The adapter is given the "no albums" text so it has a view to show if the load returns
        // an empty list.
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);

        // Loading starts as soon as the views exist. Its result is delivered on the UI thread to
        // the adapter created just above.
        new AlbumLoadTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar icons are tinted with the theme colour only when the delegate actually built
        // a menu. Otherwise the default menu handling applies.
        if (menuDelegate.onCreateMenu(menu)) {
            // fix the toolbar
            if (toolbar instanceof GGToolbar) {
                ((GGToolbar) toolbar).setIconTint(getResources().getColor(ThemeUtils.resolveAttr(this, R.attr.ggColorImageTintToolBarIcon)));
            }
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delegate gets the first chance at the item; super runs only if the delegate did not
        // consume it.
        return menuDelegate.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    // request codes: 273 album gallery, 274 crop, 275 trim; item types: 1 image, 2 video
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 273) {
                // Defaults to single mode (1) when the gallery omits the extra. Any other value is
                // treated as multi-select and reads "image_list".
                int selectMode = data.getIntExtra("select_mode", 1);
                long albumId = data.getLongExtra("album_id", 0L);
                if (selectMode == 1) {
                    GalleryItem item = data.getParcelableExtra("item");
                    Logger.debug("[GGAlbumActivity] onActivityResult select single item: %s  from %s", item, albumId);
                    // A single pick is routed by type. For example, a non-GIF image with
                    // allowImage set goes to crop (274), and a video with allowVideo set goes to
                    // trim (275). Anything else, such as a ".gif" image, is returned as is.
                    if (allowImage && item.getType() == 1 && !isGif(item.getPath())) {
                        startCrop(this, item.getPath(), 274);
                    } else if (allowVideo && item.getType() == 2) {
                        startTrim(this, item.getPath(), 275);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("item", item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    ArrayList<GalleryItem> items = data.getParcelableArrayListExtra("image_list");
                    Logger.debug("[GGAlbumActivity] onActivityResult get multi items: %s  from %s", ListUtils.toText(items), albumId);
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("image_list", items);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (requestCode == 274) {
                GalleryItem item = data.getParcelableExtra("item");
                Logger.debug("[GGAlbumActivity] onActivityResult get CROP output: %s ", item);
                Intent intent = new Intent();
                intent.putExtra("item", item);
                setResult(RESULT_OK, intent);
                finish();
            } else if (requestCode == 275) {
                VideoItem item = data.getParcelableExtra("item");
                Logger.debug("[GGAlbumActivity] onActivityResult get TRIM output: %s ", item);
                Intent intent = new Intent();
                intent.putExtra("item", item);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Any other request code belongs to the menu delegate, which turns its result into
                // a single GalleryItem or null.
                GalleryItem item = menuDelegate.handleResult(requestCode, resultCode, data);
                if (item != null) {
                    if (allowImage && item.getType() == 1 && !isGif(item.getPath())) {
                        startCrop(this, item.getPath(), 274);
                    } else if (allowVideo && item.getType() == 2) {
                        startTrim(this, item.getPath(), 275);
                    } else {
                        Intent intent = new Intent();
                        // Here selectMode is the activity's own setting, not the local read from
                        // the 273 result. Mode 1 returns "item", mode 2 wraps the item in a
                        // one-element "image_list", and any other mode returns without setting a
                        // result.
                        if (selectMode == 1) {
                            intent.putExtra("item", item);
                        } else if (selectMode == 2) {
                            ArrayList<GalleryItem> items = new ArrayList<>();
                            items.add(item);
                            intent.putParcelableArrayListExtra("image_list", items);
                        } else {
                            return;
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Prefers external cache and falls back to internal cache when getExternalCacheDir() returns
     * null. The name is the uppercased app label, the prefix and the current timestamp. For
     * example, prefix "IMG_CROP" and ext "jpg" give "<LABEL>_IMG_CROP_<now>.jpg". If createNewFile
     * throws, the error is logged and the path is still returned.
     */
    private static File createCacheFile(Context context, String prefix, String ext) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        String fileName = context.getString(R.string.com_ixtefen_gamecenter_garena).toUpperCase()
                + "_" + prefix + "_" + Timestamps.now() + "." + ext;
        File file = new File(dir, fileName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ignored) {
                Logger.error(ignored);
            }
        }

        return file;
    }

    /**
     * Empty paths and ".gif" files (case-insensitive) are skipped without starting anything.
     * Otherwise the crop runs at a fixed 960×960 output with a 1:1 aspect, and its result arrives
     * under requestCode.
     */
    public static void startCrop(Activity from, String path, int requestCode) {
        if (TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) {
            // do no crop gif, just return
            return;
        } else {
            String output = createCacheFile(from, "IMG_CROP", "jpg").getAbsolutePath();
            GGCropImageActivity.startCrop(from, requestCode, path, output, 960, 960, 1, 1);
        }
    }

    /**
     * Same as the Activity overload, but the result is delivered to the fragment; the cache file
     * is made from the fragment's host activity.
     */
    public static void startCrop(Fragment from, String path, int requestCode) {
        if (TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) {
            // do no crop gif, just return
            return;
        } else {
            String output = createCacheFile(from.getActivity(), "IMG_CROP", "jpg").getAbsolutePath();
            GGCropImageActivity.startCrop(from, requestCode, path, output, 960, 960, 1, 1);
        }
    }

    private static boolean isGif(String path) {
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    /**
     * Empty paths are ignored. Otherwise the trimmed video is written to a fresh "VID_TRIM" .mp4
     * in the cache directory.
     */
    public static void startTrim(Activity activity, String path, int requestCode) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        String output = createCacheFile(activity, "VID_TRIM", "mp4").getAbsolutePath();
        GGTrimVideoActivity.start(activity, requestCode, path, output);
    }

    private class AlbumViewHolder extends EmptyAwareAdapter.ItemViewHolder<GalleryResult> implements View.OnClickListener {

        private final ImageView thumbnail;
        private final TextView nameText;
        private final TextView countText;

        AlbumViewHolder(View root) {
            super(root);

            thumbnail = (ImageView) root.findViewById(R.id.iv_image);
            nameText = (TextView) root.findViewById(R.id.tv_name);
            countText = (TextView) root.findViewById(R.id.tv_count);

            root.setOnClickListener(this);
        }

        @Override
        public void bind(GalleryResult item) {
            // The album is stored as the view's tag so that onClick can recover which album this
            // recycled row now shows.
            itemView.setTag(item);
            nameText.setText(item.getAlbumName());
            // Shows the album size as " (n)"; a null item list counts as 0.
            countText.setText(" (" + (item.getItems() == null ? 0 : item.getItems().size()) + ")");
            int placeHolderResId = ThemeUtils.resolveAttr(itemView.getContext(), R.attr.ggColorBgImagePlaceholder);
            GalleryItem coverItem = item.getCoverItem();
            if (coverItem != null) {
                Uri uri = null;
                // Image covers load from a file Uri; video covers need a content Uri from
                // ContentUriHelper. Any other type leaves uri null and falls to the placeholder.
                if (coverItem.getType() == 1) {
                    uri = Uri.fromFile(new File(coverItem.getPath()));
                } else if (coverItem.getType() == 2) {
                    uri = ContentUriHelper.fromPath(coverItem.getPath());
                }
                if (uri != null) {
                    Picasso.with(itemView.getContext()).load(uri)
                            .fit().centerCrop()
                            .placeholder(placeHolderResId)
                            .error(R.drawable.com_ixtefen_gamecenter_image_error)
                            .into(thumbnail);
                } else {
                    // Cancelling matters because rows are recycled: a load still pending for the
                    // row's previous album would otherwise overwrite the placeholder.
                    Picasso.with(itemView.getContext()).cancelRequest(thumbnail);
                    thumbnail.setImageResource(placeHolderResId);
                }
            } else {
                Picasso.with(itemView.getContext()).cancelRequest(thumbnail);
                thumbnail.setImageResource(placeHolderResId);
            }
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof GalleryResult) {
                GalleryResult result = (GalleryResult) tag;
                // Opens the chosen album with this screen's mode, limit, type flags and sort
                // order. The pick returns under 273 and is handled in onActivityResult.
                new GGGalleryActivity.AlbumBuilder(GGAlbumActivity.this)
                        .setAlbum(result.getAlbumId(), result.getAlbumName())
                        .setSelectMode(selectMode).setMaxSelection(maxSelection)
                        .setAllowImage(allowImage).setAllowVideo(allowVideo)
                        .setSortOrder(sortOrder)
                        .start(273);
            }
        }
    }

    private class CameraViewHolder extends EmptyAwareAdapter.ItemViewHolder<GalleryResult> implements View.OnClickListener {

        CameraViewHolder(View root) {
            super(root);

            // The layout root is cast directly, so the camera item layout's root must be an
            // ImageView.
            if (ThemeUtils.isDarkTheme()) {
                ((ImageView) root).setColorFilter(getResources().getColor(R.color.com_ixtefen_gamecenter_dark_image_tint_gallery_album_camera));
            }

            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // custom result code for the camera entry
            setResult(928);
            finish();
        }

        @Override
        public void bind(GalleryResult item) {

        }
    }


    private class AlbumAdapter extends EmptyAwareAdapter<GalleryResult, EmptyAwareAdapter.ItemViewHolder<GalleryResult>> {


        @Override
        protected int getItemViewType(int position, GalleryResult item) {
            // Identity check against the sentinel. An album that merely equals cameraItem still
            // gets type 1.
            if (item == cameraItem) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        protected ItemViewHolder<GalleryResult> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Type 1 inflates the album row; every other type, in practice 2, inflates the camera
            // tile.
            if (viewType == 1) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.com_ixtefen_gamecenter_list_item_gallery_album, parent, false);
                return new AlbumViewHolder(root);
            } else {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.com_ixtefen_gamecenter_list_item_gallery_album_camera, parent, false);
                return new CameraViewHolder(root);
            }
        }
    }

    private class AlbumLoadTask extends AsyncTask<Void, Void, List<GalleryResult>> {

        @Override
        protected void onPreExecute() {
            showLoading(true);
        }

        @Override
        protected List<GalleryResult> doInBackground(Void... params) {
            // Runs off the UI thread. The list from loadAlbums must be mutable, since the camera
            // entry may be inserted into it.
            List<GalleryResult> albums = GalleryLoader.getInstance().loadAlbums(getApplication(), mediaFilter);
            if (showCamera) {
                albums.add(0, cameraItem);
            }
            return albums;
        }

        @Override
        protected void onPostExecute(List<GalleryResult> albums) {
            // Runs on the UI thread; the loading indicator shown in onPreExecute is cleared before
            // the list is displayed.
            hideLoading();
            adapter.setItems(albums);
        }
    }
}
