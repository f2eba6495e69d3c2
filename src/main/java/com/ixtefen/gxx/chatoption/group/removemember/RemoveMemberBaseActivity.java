/*
 * Lets the user pick group members and remove them. onCreate fetches the removable members for
 * groupId; the adapter holds the list and the set of selected ids. The BuddySelectView shows one
 * chip per selected member plus a search field that filters the list. Tapping a row or a chip
 * updates both the adapter selection and the chips, and the delete item is enabled only while
 * something is selected. Deleting sends the selected ids and closes the screen on success, and
 * selected ids survive recreation through the saved state bundle.
 */
package com.ixtefen.gxx.chatoption.group.removemember;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.request.SimpleSubscriber;
import com.ixtefen.gxx.chatoption.group.interactor.GetRemovableMembersInteractor;
import com.ixtefen.gxx.chatoption.group.interactor.RemoveGroupMembersInteractor;
import com.ixtefen.gxx.common.buddy.BuddyInfo;
import com.ixtefen.gxx.common.buddy.BuddySelectLayout;
import com.ixtefen.gxx.common.buddy.BuddySelectView;
import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.contacts.ContactsDividerDecoration;
import com.ixtefen.gxx.network.tcp.Response;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemoveMemberBaseActivity extends BaseGarenaActivity
{

    long groupId;

    /**
     * Set by the subclass menu code; the selection handlers call setEnabled on it without a null
     * check.
     */
    MenuItem deleteItem;

    private RemovableMemberAdapter selectionAdapter;
    /**
     * Assigned when the root view's content is created, before setupSelectionView uses it.
     */
    private BuddySelectView selectionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showLoading(true);
        execute(new GetRemovableMembersInteractor(groupId), new SimpleSubscriber(){
            @Override
            public void onNext(Object o) {
                onSuccess(((List<RemovableMember>) o));
            }

            public void onSuccess(List<RemovableMember> result) {
                hideLoading();
                // Chips are rebuilt after the items are set so members already flagged selected
                // show up in the selection bar.
                selectionAdapter.setItems(result);
                refreshSelection();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                showMessage(R.string.com_ixtefen_gamecenter_network_error);
            }
        });
    }

    private void refreshSelection() {
        // Chips are cleared first so repeated calls do not duplicate a member; the bar is then
        // rebuilt in list order from the members' selected flags.
        selectionView.clearBuddies();
        final List<RemovableMember> members = selectionAdapter.getItems();
        for (RemovableMember member : members) {
            if (member.selected) {
                // The member itself is passed as the chip's avatar source, which the chip click
                // handler later casts back to RemovableMember.
                BuddyInfo info = new BuddyInfo(member.userId, member);
                selectionView.addBuddy(info);
            }
        }
    }

    void deleteSelected() {
        Set<Long> selected = selectionAdapter.getSelectedIds();
        // With nothing selected, no request is sent and no loading indicator is shown.
        if (selected.isEmpty()) {
            return;
        }

        showLoading(false);
        execute(new RemoveGroupMembersInteractor(groupId, selectionAdapter.getSelectedIds()), new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess(((Response) o));
            }

            public void onSuccess(Response result) {
                hideLoading();
                // The screen closes only after the removal succeeds; on error it stays open with
                // the selection as it was.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                showMessage(R.string.com_ixtefen_gamecenter_network_error);
            }
        });
    }

    void setupSelectionView()
    {
        selectionView.setDivider(new ContactsDividerDecoration(this));
        selectionAdapter = new RemovableMemberAdapter();
        selectionAdapter.setOnItemClickListener(new ClickableItemAdapter<RemovableMember>(){
            public void onItemClick(View view, RemovableMember item) {
                // Tapping toggles the member: a selected member's chip is removed by user id and
                // the adapter deselects it; otherwise a chip is added and the member is selected.
                if (item.selected) {
                    selectionView.removeBuddy(new BuddyInfo(item.userId));
                    selectionAdapter.deselect(item);
                } else {
                    BuddyInfo buddyInfo = new BuddyInfo(item.userId, item);
                    selectionView.addBuddy(buddyInfo);
                    selectionAdapter.select(item);
                }
                // Delete is enabled only while at least one id is selected, e.g. going from one
                // selected member to zero disables it.
                deleteItem.setEnabled(selectionAdapter.getSelectedIds().size() > 0);
            }
        });
        selectionView.setAdapter(selectionAdapter);
        selectionView.setOnSelectedItemInteractListener(new ClickableItemAdapter<BuddyInfo>(){
            public void onItemClick(View view, BuddyInfo item) {
                selectionView.removeBuddy(item);
                // This cast holds because both places in this class that add chips pass the
                // RemovableMember as the avatar source.
                selectionAdapter.deselect(((RemovableMember) item.avatar));
                deleteItem.setEnabled(selectionAdapter.getSelectedIds().size() > 0);
            }
        });
        selectionView.setOnSearchListener(new BuddySelectView.OnSearchListener(){
            @Override
            public void onSearch(String text) {
                // Non-empty text switches to search mode and filters; empty or null text switches
                // search mode off without filtering.
                if (!TextUtils.isEmpty(text)) {
                    selectionAdapter.setSearchMode(true);
                    selectionAdapter.filter(text);
                } else {
                    selectionAdapter.setSearchMode(false);
                }
            }
        });
    }

    private static final String KEY_SELECTED = "key_selected";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Set<Long> selectedSet = selectionAdapter.getSelectedIds();
        // With nothing selected the key is removed, so restore returns early instead of reading an
        // old array.
        if (selectedSet.isEmpty()) {
            outState.remove(KEY_SELECTED);
            return;
        }

        // The set is copied into a primitive array for the bundle, e.g. {7, 42} becomes a
        // two-element long[] in the set's iteration order.
        long[] selectedArray = new long[selectedSet.size()];
        int index = 0;
        for (long id : selectedSet) {
            selectedArray[index] = id;
            index++;
        }
        outState.putLongArray(KEY_SELECTED, selectedArray);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // An absent key means no selection was saved; the null check below covers a key stored
        // with a null value.
        if (!savedInstanceState.containsKey(KEY_SELECTED)) {
            return;
        }

        long[] selectedArray = savedInstanceState.getLongArray(KEY_SELECTED);
        if (selectedArray == null) {
            return;
        }

        Set<Long> selectedSet = new HashSet<>();
        for (long  id : selectedArray) {
            selectedSet.add(id);
        }

        // The restored set replaces the adapter's selection, and the chips are rebuilt from
        // whatever items the adapter holds now; the fetch callback calls refreshSelection again
        // once items arrive.
        selectionAdapter.setSelectedIds(selectedSet);
        refreshSelection();
    }

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        return new SelectionContentAdapter(this);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        setTitle(R.string.com_ixtefen_gamecenter_label_remove_member);
    }

    /**
     * Inner, non-static class because creating the content view assigns the activity's
     * selectionView field.
     */
    private class SelectionContentAdapter extends BaseToolbarView
    {

        public SelectionContentAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createContentView(Context context) {
            selectionView = BuddySelectLayout.create(context);
            return selectionView;
        }
    }
}
