/*
 * Shows the members of one group in a searchable list. onCreate starts an asynchronous member
 * fetch for groupId and fills the adapter on success. setupRecyclerView, called by the subclass
 * once views are bound, creates that adapter, the inset divider and the tap handling that opens a
 * user profile or the own account screen. The options menu attaches a search view whose text
 * changes filter the adapter while the search item is expanded. Stopping the activity collapses
 * the search item, which ends the subscription.
 */
package com.ixtefen.gxx.chatoption.group.memberlist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.account.GGProfileAccountActivity_;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.rx.SearchViewObservable;
import com.ixtefen.gxx.base.subscriber.SimpleSubscriber;
import com.ixtefen.gxx.chatoption.group.GroupMember;
import com.ixtefen.gxx.chatoption.group.interactor.GetGroupMembersInteractor;
import com.ixtefen.gxx.commons.Analytics;
import com.ixtefen.gxx.commons.config.FeatureFlags;
import com.ixtefen.gxx.commons.widget.GGTextView;
import com.ixtefen.gxx.commons.widget.recyclerlist.BaseItemDecoration;
import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.profile.user.GGUserProfileActivity_;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class GroupMemberListBaseActivity extends BaseGarenaActivity
{

    /**
     * Read from the launching intent by the subclass before onCreate runs; used to build the fetch
     * request.
     */
    long groupId;

    /**
     * Created only in setupRecyclerView; the fetch callback and search listener use it without a
     * null check, so view setup must run before either fires.
     */
    private GroupMemberAdapter adapter;

    RecyclerView recyclerView;

    GGTextView emptyView;

    /**
     * Assigned by the subclass menu code; setupSearchView does nothing while it is null.
     */
    protected MenuItem searchItem;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.showLoading(true);
        // The raw result is cast to a list and handed to the adapter, whose rows are either
        // GroupMember objects or title strings.
        this.execute(new GetGroupMembersInteractor(groupId), new SimpleSubscriber(){
            @Override
            public void onNext(Object o) {
                onSuccess(((List<Object>) o));
            }

            public void onSuccess(List<Object> result) {
                hideLoading();
                adapter.setItems(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Loading is hidden on error as well as on success, so the indicator does not stay
                // up after a failed fetch.
                hideLoading();
            }
        });
    }

    void setupRecyclerView() {
        // A fixed size lets RecyclerView skip re-measuring the list itself when item contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider inset comes from a dimension resource; InsetDividerDecoration below decides
        // per row whether to draw it.
        recyclerView.addItemDecoration(new InsetDividerDecoration(this,
            getResources().getDimensionPixelSize(R.dimen.com_ixtefen_gamecenter_list_item_divider_inset)));
        adapter = new GroupMemberAdapter(new ClickableItemAdapter<GroupMember>() {
            @Override
            public void onItemClick(View v, GroupMember item) {
                long userId = item.userId;
                // The signed-in user's own entry opens the account screen instead of a profile.
                if (userId != FeatureFlags.getCurrentUserId()) {
                    GGUserProfileActivity_.intentBuilder(activityContext).userId(userId).start();
                } else {
                    GGProfileAccountActivity_.intentBuilder(activityContext).start();
                }
            }
        });
        emptyView.setText(R.string.com_ixtefen_gamecenter_label_no_members);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs before super so the search view is wired while searchItem, just set by the
        // subclass, is available.
        setupSearchView();
        return super.onCreateOptionsMenu(menu);
    }

    private void setupSearchView() {
        if (searchItem == null) {
            return;
        }
        // The action view must be an appcompat SearchView, as the cast requires.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        MenuItemCompat.setOnActionExpandListener(searchItem,
            new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Search mode is switched on before subscribing so the first emitted query is
                    // filtered in that mode.
                    adapter.setSearchMode(true);
                    subscription = SearchViewObservable.queryTextChanges(searchView).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onTextChanged(((CharSequence) o));
                        }

                        public void onTextChanged(CharSequence newText) {
                            adapter.filter(newText.toString());
                        }
                    });
                    return true;
                }

                // Holds the live query subscription between expand and collapse; it lives on this
                // listener instance.
                Subscription
                    subscription;

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Null when a collapse happens without a prior expand.
                    if (subscription!= null) {
                        subscription.unsubscribe();
                    }
                    adapter.setSearchMode(false);
                    return true;
                }
            });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.trackEvent(this, "groups", "view");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (searchItem != null) {
            // Collapsing fires the collapse listener above, which unsubscribes from query changes
            // and leaves search mode while the activity is stopped.
            searchItem.collapseActionView();
        }
    }

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        // Root layout: a toolbar view whose content is inflated from the shared recycler layout.
        return new RecyclerContainerAdapter(this);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        setTitle(R.string.com_ixtefen_gamecenter_label_group_members);
    }

    private static class RecyclerContainerAdapter extends BaseToolbarView
    {

        public RecyclerContainerAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createContentView(Context context) {
            return View.inflate(context, R.layout.com_ixtefen_gamecenter_common_recyclerview, null);
        }
    }

    private static class InsetDividerDecoration extends BaseItemDecoration {

        public InsetDividerDecoration(Context context, int inset) {
            super(context, inset);
        }

        // No divider on a title row or on the row right above a title.
        @Override
        protected boolean shouldDrawDivider(View child, RecyclerView parent) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder instanceof GroupMemberAdapter.TitleViewHolder) {
                return false;
            }
            int position = parent.getChildAdapterPosition(child);
            // findViewHolderForAdapterPosition returns null when the next row is not laid out or
            // lies past the end, so the last visible row still draws its divider.
            RecyclerView.ViewHolder nextHolder = parent.findViewHolderForAdapterPosition(position + 1);
            return !(nextHolder instanceof GroupMemberAdapter.TitleViewHolder);
        }

    }

}
