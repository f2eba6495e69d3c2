/*
 * Lists the paths in imageList in a vertical RecyclerView. Each row is a full-width ImageView
 * whose height follows the picture. The adapter reads from a final local list, so a null imageList
 * just gives an empty screen.
 */
package com.ixtefen.gxx.game.forum.edit.legacy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.commons.util.Dimens;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.game.forum.ForumViews;

import java.util.ArrayList;

/**
 * The images chosen for a thread, one under the other at the screen's width.
 */
public abstract class BaseImageListActivity extends BaseGarenaActivity {
    RecyclerView recyclerView;
    ArrayList<String> imageList;

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        return ForumViews.rootView(this, R.layout.com_ixtefen_gamecenter_forum_image_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(true);
    }

    void initViews() {
        // Null becomes an empty list, so getItemCount returns 0 and no row is built.
        final ArrayList<String> images = imageList == null ? new ArrayList<String>() : imageList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Together with WRAP_CONTENT height and MATCH_PARENT width, this keeps each
                // picture's aspect ratio.
                image.setAdjustViewBounds(true);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = Dimens.UNIT_SPACING;
                image.setLayoutParams(params);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            // Every bind decodes the file again at screen size; this adapter keeps no cache.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(ImageLoader.decode(images.get(position), ScreenInfo.screenWidth,
                        ScreenInfo.screenHeight));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }
}
