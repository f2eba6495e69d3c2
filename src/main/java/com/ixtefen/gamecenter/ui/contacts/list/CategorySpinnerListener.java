/*
 * Maps a spinner position to its CategoryInfo, records that category's id on the list view and
 * tells the presenter to show that category.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.view.View;
import android.widget.AdapterView;

import com.ixtefen.gamecenter.model.CategoryInfo;

import java.util.List;

/**
 * Shows the buddies of the category picked in the toolbar spinner.
 */
final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    private final GGContactListActivity$GGContactListView view;
    private final List<CategoryInfo> categories;

    CategorySpinnerListener(GGContactListActivity$GGContactListView view, List<CategoryInfo> categories) {
        this.view = view;
        this.categories = categories;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
        // The spinner's entries must be in the same order as categories, because position indexes
        // the list directly.
        view.categoryId = categories.get(position).getId();
        view.activity.presenter.setCategory(view.categoryId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
