/*
 * Lists the sections of one CategoryData in a vertical RecyclerView. Each CategoryHomeAdapter is
 * given this view, which holds the category. setCategory therefore stores the new data first and
 * then installs a fresh adapter rather than updating the old one.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.data.discover.CategoryData;

public class CategoryHomeView extends FrameLayout {

    private final RecyclerView recyclerView;
    CategoryData category;

    public CategoryHomeView(Context context, CategoryData category) {
        super(context);
        inflate(context, GameLayoutIds.com_ixtefen_gamecenter_category_home_view, this);
        this.category = category;
        recyclerView = (RecyclerView) findViewById(GameIdIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CategoryHomeAdapter(this));
    }

    public final void setCategory(CategoryData galleryIndex) {
        this.category = galleryIndex;
        // The field must be assigned before this line so the new adapter sees the new category.
        recyclerView.setAdapter(new CategoryHomeAdapter(this));
    }
}
