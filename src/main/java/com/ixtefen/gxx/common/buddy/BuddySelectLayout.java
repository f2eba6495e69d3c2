/*
 * Binds the buddy search-and-select layout to the fields of BuddySelectView and wires its input
 * events. Construction registers this instance as the listener of its own view notifier.
 * onFinishInflate then inflates the layout into this view once and fires the notifier, which calls
 * onViewChanged. onViewChanged looks up the list, empty label, selected-buddies strip, clear
 * button and search box, attaches the click, focus and text listeners, and calls setup last, so
 * the fields are assigned before setup uses them. A view built in code gets no inflation callback,
 * so create calls onFinishInflate itself.
 */
package com.ixtefen.gxx.common.buddy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.GGScrollControllableRecyclerView;
import com.ixtefen.gxx.commons.widget.GGTextView;

public final class BuddySelectLayout extends BuddySelectView implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once, for
     * example once from create and again from the framework.
     */
    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public BuddySelectLayout(Context context) {
        super(context);
        initViewNotifier();
    }

    /**
     * Use this factory rather than the bare constructor: it triggers the inflation and binding
     * that a plain constructor call leaves undone, so the returned view is ready for setAdapter
     * and the other calls.
     */
    public static BuddySelectView create(Context context) {
        BuddySelectLayout layout = new BuddySelectLayout(context);
        layout.onFinishInflate();
        return layout;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.com_ixtefen_gamecenter_custom_view_search_select_list, this);
            viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }
        // super.onFinishInflate runs on every call; the one-time binding before it runs only on
        // the first.
        super.onFinishInflate();
    }

    private void initViewNotifier() {
        // Swaps this view's notifier in as the current one only long enough to register this
        // listener with it, then restores the previous notifier so registrations made by other
        // objects are not redirected here.
        final org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the type the caller expects must match the view found under the id, or a
        // ClassCastException surfaces where the result is used.
        return (T) findViewById(id);
    }


    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        super.recyclerList = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_list);
        super.emptyView = (GGTextView) hasViews.internalFindViewById(R.id.empty_view);
        super.selectedBuddies = (GGScrollControllableRecyclerView) hasViews.internalFindViewById(R.id.com_ixtefen_gamecenter_selected_buddies);
        super.clearButton = hasViews.internalFindViewById(R.id.com_ixtefen_gamecenter_btn_clear);
        super.searchInput = (EditText) hasViews.internalFindViewById(R.id.com_ixtefen_gamecenter_et_buddy_selection_search);

        // A lookup returns null if the inflated layout lacks the id, so listeners are attached
        // only to views that exist.
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuddySelectLayout.this.clearSearchText();
                }
            });
        }
        if (searchInput != null) {
            searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // The focus flag is ignored; onSearchFocusChanged rereads focus from the
                    // search box itself.
                    BuddySelectLayout.this.onSearchFocusChanged();
                }
            });
        }
        // Looks up the same search box again as a TextView; the watcher forwards each edit,
        // including a clear to empty, to onSearchTextChanged.
        TextView textChangeTextView = (TextView) hasViews.internalFindViewById(R.id.com_ixtefen_gamecenter_et_buddy_selection_search);
        if (textChangeTextView != null) {
            textChangeTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    BuddySelectLayout.this.onSearchTextChanged(charSequence);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }

        // Runs last because setup uses recyclerList, emptyView, selectedBuddies and searchInput,
        // all assigned above.
        setup();
    }
}
