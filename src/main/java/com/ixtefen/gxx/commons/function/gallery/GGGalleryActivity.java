/*
 * Shows the items of one album in a three-column grid, loads them off the main thread, lets the
 * user pick items and returns the pick to the caller through setResult. onCreate reads the album
 * and limit extras, builds the adapter, restores the saved selection and starts LoadItemsTask,
 * whose onPostExecute fills the adapter. The view holders and onActivityResult all change the
 * shared selectedItems list and then call finishWithSelection, which either ends the activity with
 * the selection or only refreshes the menu. AlbumBuilder puts the album id and name into the
 * intent that launches this screen.
 */
package com.ixtefen.gxx.commons.function.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.gxx.commons.R;
import com.ixtefen.gxx.commons.util.ThemeUtils;
import com.ixtefen.gxx.commons.function.gallery.data.GalleryItem;
import com.ixtefen.gxx.commons.function.gallery.data.GalleryResult;
import com.ixtefen.gxx.commons.function.gallery.data.VideoItem;
import com.ixtefen.gxx.commons.function.gallery.widget.GalleryImageView;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GGGalleryActivity extends GalleryBaseActivity {

    /**
     * Stays null until LoadItemsTask finishes, which is why onActivityResult and the pager start
     * index check it first.
     */
    private ArrayList<GalleryItem> galleryItems;
    /**
     * Shared by both holders, the pager and the result intent; contains and remove depend on how
     * GalleryItem defines equality.
     */
    private final ArrayList<GalleryItem> selectedItems = new ArrayList<>();
    private GalleryAdapter adapter;
    private long albumId;
    private String albumName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            albumName = intent.getStringExtra("album_name");
            // Both album extras fall back to null and 0 when missing, and maxSelect falls back to
            // 0.
            albumId = intent.getLongExtra("album_id", 0);
            maxSelect = intent.getIntExtra("max_select", 0);
        }

        setTitle(albumName);

        // The adapter must exist before the load task and before onActivityResult touch it.
        setupList();

        // Only the selection is restored from the bundle; the items themselves are loaded again
        // below.
        if (savedInstanceState != null) {
            ArrayList<GalleryItem> selected = savedInstanceState.getParcelableArrayList("selected");
            if (selected != null) {
                selectedItems.clear();
                selectedItems.addAll(selected);
            }
        }

        new LoadItemsTask().execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "selected" key that onCreate reads back.
        outState.putParcelableArrayList("selected", selectedItems);
    }

    private void setupList() {
        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setText(R.string.com_ixtefen_gamecenter_label_no_result);

        adapter = new GalleryAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The OK menu appears only outside mode 1, because in mode 1 a single tap already ends the
        // screen.
        if (selectMode != 1) {
            getMenuInflater().inflate(R.menu.menu_gallery, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (selectMode == 1) {
            return super.onOptionsItemSelected(menuItem);
        }
        int id = menuItem.getItemId();
        if (id == R.id.action_ok) {
            finishWithSelection(true);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (selectMode != 1) {
            // The OK item is enabled once something is selected; with 2 selected and maxSelect 5
            // its title is formatted from 2 and 5, and with maxSelect 0 the title is left
            // unchanged.
            int count = selectedItems.size();
            boolean enabled = count > 0;
            MenuItem item = menu.findItem(R.id.action_ok);
            item.setEnabled(enabled);
            if (enabled && maxSelect > 0) {
                String text = getResources().getString(R.string.com_ixtefen_gamecenter_label_save_multiple_mode, count, maxSelect);
                item.setTitle(text);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void finishWithSelection(boolean ok) {
        // With no confirmation or an empty selection, the menu is rebuilt so onPrepareOptionsMenu
        // shows the new count.
        if (!ok || selectedItems.size() <= 0) {
            invalidateOptionsMenu();
            return;
        }
        Intent result = new Intent();
        result.putExtra("select_mode", selectMode);
        result.putExtra("album_id", albumId);
        if (selectMode == 1) {
            // Single mode returns only the first selected item, removed from the list, under
            // "item".
            result.putExtra("item", selectedItems.remove(0));
        } else {
            // Other modes return the whole selection under "image_list".
            result.putParcelableArrayListExtra("image_list", selectedItems);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 90 is the request code used when opening the pager activity
        if (requestCode == 90 && data != null) {
            // The pager's selection replaces the local one and the grid is redrawn; the screen
            // closes only if items were loaded and the pager reported RESULT_OK, and otherwise the
            // menu is just refreshed.
            ArrayList<GalleryItem> selected = data.getParcelableArrayListExtra("selected");
            if (selected != null) {
                selectedItems.clear();
                selectedItems.addAll(selected);
                adapter.refresh();
            }
            if (galleryItems != null) {
                finishWithSelection(resultCode == RESULT_OK);
            }
        }
    }

    @Override
    protected int getColumnCount() {
        // The grid always has three columns.
        return 3;
    }

    private class LoadItemsTask extends AsyncTask<Void, Void, GalleryResult> {

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected GalleryResult doInBackground(Void... voids) {
            // Runs on a background thread and uses galleryType and albumId as they are when the
            // task runs.
            return GalleryLoader.getInstance().load(getApplication(), galleryType, albumId);
        }

        @Override
        protected void onPostExecute(GalleryResult galleryResult) {
            dismissLoading();
            galleryItems = galleryResult.getItems();
            // The loaded list replaces the adapter contents on the main thread.
            adapter.setItems(galleryItems);
        }        
    }

    private class GalleryAdapter extends EmptyAwareAdapter<GalleryItem, EmptyAwareAdapter.ItemViewHolder<GalleryItem>> {

        @Override
        protected ItemViewHolder<GalleryItem> createItemViewHolder(ViewGroup parent, int viewType) {
            // Type 2 comes from getItemType for video items and uses the inflated video layout;
            // every other item gets an image view built in code with a 1-wide stroke.
            if (viewType == 2) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.com_ixtefen_gamecenter_list_item_gallery_video, parent, false);
                return new VideoViewHolder(view);
            }
            GalleryImageView imageView = new GalleryImageView(parent.getContext());
            imageView.setStroke(parent.getResources().getColor(ThemeUtils.resolveAttr(parent.getContext(), R.attr.ggColorStrokeSwitchTrack)), 1);
            imageView.setSelectMode(selectMode);
            return new ImageViewHolder(imageView);
        }

        @Override
        protected int getItemType(int position, GalleryItem item) {
            // Only VideoItem maps to type 2; every other item is type 1.
            if (item instanceof VideoItem) {
                return 2;
            }
            return 1;
        }
    }

    private class ImageViewHolder extends EmptyAwareAdapter.ItemViewHolder<GalleryItem> implements View.OnClickListener, GalleryImageView.OnImageLoadFailedListener {

        ImageViewHolder(GalleryImageView itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnImageLoadFailedListener(this);
        }

        public void bindItem(GalleryItem item) {
            ((GalleryImageView) itemView).setItem(item, selectedItems.contains(item));
        }

        @Override
        public void onClick(View v) {
            GalleryImageView imageView = (GalleryImageView) v;
            GalleryItem item = imageView.getItem();
            boolean singleClickFinish = false;

            boolean isSelectMode = imageView.isSelectMode();
            // In select mode a tap toggles the item; otherwise it either picks the item at once or
            // opens the pager.
            if (isSelectMode) {
                boolean selected = imageView.getSelectedStatus();
                if (selected) {
                    selectedItems.remove(item);
                } else {
                    // Mode 2 caps the selection: with maxSelect 3 and three items selected,
                    // tapping a fourth returns without changing anything.
                    if (selectMode == 2) {
                        if (selectedItems.size() >= maxSelect) {
                            return;
                        }
                    }
                    // The check keeps the same item from being added twice.
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                    }
                }
                imageView.setSelectedStatus(!selected);
                if (selectMode == 1) {
                    singleClickFinish = true;
                }
                // This ends the activity only in mode 1; in other modes it just refreshes the OK
                // title.
                finishWithSelection(singleClickFinish);
            } else {
                // In mode 1, or when galleryType is 2, a tap adds the item and finishes at once.
                if (selectMode == 1 || galleryType == 2) {
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                    }
                    finishWithSelection(true);
                } else {
                    // The pager gets the current selection and the tapped position, and its answer
                    // arrives in onActivityResult under request code 90.
                    new GGGalleryPagerActivity.PagerBuilder(GGGalleryActivity.this)
                            .setAlbum(albumId, albumName)
                            .setSelectedItems(selectedItems)
                            .setMaxSelect(maxSelect)
                            .setStartIndex(galleryItems != null ? galleryItems.indexOf(item) : 0)
                            .start(90);
                }
            }
        }

        @Override
        public void onImageLoadFailed(GalleryItem item) {
            // An item whose image fails to load is dropped from the selection, and passing false
            // only refreshes the menu.
            selectedItems.remove(item);
            finishWithSelection(false);
        }
    }

    private class VideoViewHolder extends EmptyAwareAdapter.ItemViewHolder<GalleryItem> implements View.OnClickListener, GalleryImageView.OnImageLoadFailedListener {

        private final GalleryImageView thumbView;
        private final TextView durationView;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbView = (GalleryImageView) itemView.findViewById(R.id.iv_thumb);
            // Video thumbnails always use select mode 1, whatever the screen's own mode is.
            thumbView.setSelectMode(1);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);
            thumbView.setOnClickListener(this);
            thumbView.setOnImageLoadFailedListener(this);
        }

        @Override
        public void bindItem(GalleryItem item) {
            thumbView.setItem(item, selectedItems.contains(item));
            VideoItem videoItem = (VideoItem) item;
            long duration = videoItem.getDuration();
            // Milliseconds become seconds before splitting, so 125000 gives "02:05"; minutes are
            // not wrapped into hours, so 3725000 gives "62:05".
            long take = TimeUnit.MILLISECONDS.toSeconds(duration);
            long minute = take / 60;
            long second = take % 60;
            durationView.setText(String.format("%02d:%02d", minute, second));
        }

        @Override
        public void onClick(View view) {
            VideoItem item = (VideoItem) ((GalleryImageView) view).getItem();

            // Videos shorter than minVideoDuration are rejected with a toast, and nothing is
            // selected.
            if (item.getDuration() < minVideoDuration){
                showToast(R.string.com_ixtefen_gamecenter_video_duration_error);
                return;
            }


            // Any video long enough is added without checking maxSelect, and the activity finishes
            // with it.
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
            finishWithSelection(true);
        }

        @Override
        public void onImageLoadFailed(GalleryItem item) {
            // As with images, a thumbnail that fails to load is dropped and the menu is refreshed.
            selectedItems.remove(item);
            finishWithSelection(false);
        }
    }

    @SuppressWarnings("unused")
    public static final class AlbumBuilder extends GalleryStarter {
        private long albumId;
        private String albumName;

        public AlbumBuilder(Activity activity) {
            super(activity);
        }

        public AlbumBuilder setAlbum(long albumId, String albumName) {
            this.albumId = albumId;
            this.albumName = albumName;
            return this;
        }

        @Override
        protected Intent buildIntent() {
            // Adds the album extras to the intent the base class builds, using the keys onCreate
            // reads.
            Intent intent = super.buildIntent();
            intent.putExtra("album_id", albumId);
            intent.putExtra("album_name", albumName);
            return intent;
        }

        @Override
        protected Class<? extends Activity> getActivityClass() {
            return GGGalleryActivity.class;
        }

        protected AlbumBuilder self() {
            return this;
        }

        @Override
        protected GalleryStarter getStarter() {
            // Hands the base class this builder through self().
            return self();
        }        
        
        @Override
        public void start(int requestCode) {
            // Only calls the base start with the caller's request code.
            super.start(requestCode);
        }
    }
}
