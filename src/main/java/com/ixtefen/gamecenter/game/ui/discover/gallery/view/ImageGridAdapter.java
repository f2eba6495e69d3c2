/*
 * Holds the grid's image ids, which start empty and grow only through addAll. Each bind sets the
 * cell's height from the shared heightCache and its image from the pattern. A tap opens the image
 * browser with the whole id list and the tapped position.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.game.ui.discover.gallery.DiscoverImageActivity;
import com.ixtefen.gamecenter.game.ui.discover.gallery.GalleryUtils;
import com.ixtefen.gamecenter.util.Dimens;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's images in the staggered grid (the first page's ids come with the grid's first
 * data, as each later page's) (each image's cell keeps the height it was given,
 * heightCache); a tap opens the image browser at that image.
 */
final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ImageStaggeredGridView view;
    private final ArrayList<Long> imageIds = new ArrayList<Long>();
    private final String pattern;

    ImageGridAdapter(ImageStaggeredGridView view, List<Long> imageIds, String pattern) {
        this.view = view;
        this.pattern = pattern;
    }

    void addAll(List<Long> ids) {
        int start = imageIds.size();
        imageIds.addAll(ids);
        // Only the appended range is announced: with 20 ids already held, adding 10 notifies
        // positions 20 to 29.
        notifyItemRangeInserted(start, ids.size());
    }

    void clear() {
        imageIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseGridItemView cell = new BaseGridItemView(parent.getContext());
        cell.hideCover();
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        long id = imageIds.get(position);
        // Heights are cached by id cast to int, so a cell keeps its height whenever it is bound
        // again.
        Double height = ImageStaggeredGridView.heightCache.get((int) id);
        if (height == null) {
            // Id 7 gives 7 % 3 = 1, a height of 1.25, and a cell of Dimens.unit * 75; a
            // non-negative id only ever gives 1.0, 1.25 or 1.5.
            height = 1.0 + (id % 3) * 0.25;
            ImageStaggeredGridView.heightCache.put((int) id, height);
        }
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (Dimens.unit * 60 * height));
        holder.itemView.setLayoutParams(params);
        BaseGridItemView cell = (BaseGridItemView) holder.itemView;
        cell.setTitle("");
        cell.setImage(GalleryUtils.toImageUrl(pattern, id));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one bound; ids are only appended, so it still points at this
                // image.
                DiscoverImageActivity.start(v.getContext(), imageIds, pattern, position);
            }
        });
    }
}
