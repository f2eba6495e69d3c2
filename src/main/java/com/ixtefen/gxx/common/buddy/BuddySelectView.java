/*
 * Presents a search box, a horizontal strip of selected buddies, and a result list with an empty
 * label. The view fields are filled in from outside before setup is called, and setup creates the
 * adapter for the selected strip, so the public methods need setup to have run first. Callers
 * supply the result adapter, divider and listeners. Search edits reach the OnSearchListener, and
 * each change to the selection goes through SelectedBuddyAdapter and then updateSearchIcon so the
 * search icon follows focus and selection.
 */
package com.ixtefen.gxx.common.buddy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.util.KeyboardUtils;
import com.ixtefen.gxx.commons.widget.GGScrollControllableRecyclerView;
import com.ixtefen.gxx.commons.widget.GGTextView;
import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;

import java.util.List;

public class BuddySelectView extends RelativeLayout {

    /**
     * Package-private so the layout subclass can assign it when the views are bound.
     */
    RecyclerView recyclerList;

    GGTextView emptyView;

    GGScrollControllableRecyclerView selectedBuddies;

    View clearButton;

    EditText searchInput;

    public BuddySelectView(Context context) {
        super(context);
    }

    private SelectedBuddyAdapter selectedAdapter;

    void setup() {
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Touching the results list drops focus from the search box and hides the keyboard;
        // returning false leaves the touch unconsumed so the list still scrolls and handles
        // clicks.
        recyclerList.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchInput.clearFocus();
                KeyboardUtils.hideKeyboard(searchInput);
                return false;
            }
        });

        // setup selection container
        emptyView.setText(R.string.com_ixtefen_gamecenter_label_no_contacts);
        selectedBuddies.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedBuddies.setScrollDuration(150);
        selectedBuddies.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter keeps a reference to the strip so it can scroll it to a newly added buddy.
        selectedAdapter = new SelectedBuddyAdapter(selectedBuddies);
        selectedBuddies.setAdapter(selectedAdapter);
    }

    /**
     * The clear button is shown only while there is text; the listener, if set, receives every
     * change, so clearing the box sends an empty term.
     */
    void onSearchTextChanged(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        if (searchListener != null) {
            searchListener.onSearch(text.toString());
        }
    }

    void onSearchFocusChanged() {
        updateSearchIcon();
    }

    /**
     * Setting null empties the box, which fires the text watcher, hiding the clear button and
     * reporting an empty search term.
     */
    void clearSearchText() {
        searchInput.setText(null);
    }

    /**
     * Hands the empty label to the adapter so the adapter can decide when it is shown.
     */
    public void setAdapter(EmptyAwareAdapter listAdapter) {
        recyclerList.setAdapter(listAdapter);
        listAdapter.setEmptyView(emptyView);
    }

    public void setDivider(RecyclerView.ItemDecoration itemDecoration) {
        recyclerList.addItemDecoration(itemDecoration);
    }

    /**
     * Clicks on an avatar in the selected strip are reported to this listener with the buddy bound
     * to that avatar.
     */
    public void setOnSelectedItemInteractListener(ClickableItemAdapter<BuddyInfo> listener) {
        selectedAdapter.setOnItemInteractListener(listener);
    }

    private OnSearchListener searchListener;

    public interface OnSearchListener {
        void onSearch(String term);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    /**
     * Appends to the strip, which then scrolls to its end, and refreshes the icon since the
     * selection is now non-empty.
     */
    public void addBuddy(BuddyInfo buddy) {
        selectedAdapter.addBuddy(buddy);
        updateSearchIcon();
    }

    public void removeBuddy(BuddyInfo buddy) {
        selectedAdapter.removeBuddy(buddy);
        updateSearchIcon();
    }

    public void clearBuddies() {
        selectedAdapter.clearBuddies();
        updateSearchIcon();
    }

    /**
     * Replaces the whole selection; a null list leaves it empty.
     */
    public void setData(List<BuddyInfo> selectedBuddyIds) {
        selectedAdapter.setBuddies(selectedBuddyIds);
        updateSearchIcon();
    }

    /**
     * Example: with the box unfocused and nothing selected the search drawable shows; focusing the
     * box or adding one buddy removes it, and it returns only when both conditions clear.
     */
    public void updateSearchIcon() {
        if (searchInput.hasFocus() || selectedAdapter.getItemCount() > 0) {
            // hide icon while the search box is focused OR anything is selected
            searchInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            searchInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_nav_ic_darksearch, 0, 0, 0);
        }
    }
}
