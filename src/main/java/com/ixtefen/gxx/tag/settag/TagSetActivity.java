/*
 * Lets the user choose which tags a given user carries. onCreate loads the tags for userId, and
 * the adapter built in setupList shows them with their selection. Taps toggle tags up to a limit
 * of ten, onAddTag opens a name screen, and saveTags sends the chosen ids and closes the screen on
 * success. A non-empty selection is saved to the instance state and reapplied after a reload.
 */
package com.ixtefen.gxx.tag.settag;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.request.SimpleSubscriber;
import com.ixtefen.gxx.commons.widget.GGTextView;
import com.ixtefen.gxx.commons.widget.recyclerlist.BaseItemDecoration;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.network.tcp.Response;
import com.ixtefen.gxx.tag.GGTagNameActivity_;
import com.ixtefen.gxx.tag.settag.request.LoadTagsRequest;
import com.ixtefen.gxx.tag.settag.request.SaveTagsRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Set the tags of a user
 */
public class TagSetActivity extends BaseGarenaActivity {

    /**
     * GGSetTagsActivity_ fills this from the intent extras before onCreate here runs.
     */
    long userId;

    RecyclerView recyclerView;

    GGTextView emptyView;

    private MenuItem saveItem;
    private SelectableTagAdapter adapter;
    private List<SelectableTag> tags;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(true);
        // The callback uses adapter, which exists only once setupList has run after the content
        // view was set.
        execute(new LoadTagsRequest(userId), new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onTagsLoaded((List<SelectableTag>) o);
            }

            void onTagsLoaded(List<SelectableTag> tags) {
                hideLoading();

                TagSetActivity.this.tags = tags;
                // Items are set before the saved selection is restored, so the restored ids
                // override the flags the loaded tags arrived with.
                adapter.setItems(tags);

                if (savedInstanceState != null) {
                    // restore selections if the activity is recreated
                    long[] selectedIds = savedInstanceState.getLongArray("key_selected");
                    // Removing the key means the restore happens only once for this bundle, even
                    // if the callback runs again.
                    savedInstanceState.remove("key_selected");

                    if (selectedIds != null) {
                        Set<Long> selected = new HashSet<>(selectedIds.length);
                        for (long id : selectedIds) {
                            selected.add(id);
                        }
                        adapter.updateSelection(selected);
                    }
                }
                updateSaveButton();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                // The button is still refreshed on failure so its enabled state matches the list
                // as it stands.
                updateSaveButton();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        saveItem = menu.findItem(R.id.action_save);
        updateSaveButton();
        return super.onCreateOptionsMenu(menu);
    }

    private void updateSaveButton() {
        // The menu may be created before or after the load finishes, so both paths call this
        // method, and it does nothing until saveItem exists.
        if (saveItem == null) {
            // not ready to update
            return;
        }
        // Save is offered only when the adapter reports at least one item.
        saveItem.setEnabled(adapter.getItemCount() > 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Set<Long> selectedIds = adapter.getSelectedIds();
        // With no selection nothing is written, so a recreated screen keeps the flags the tags
        // load with.
        if (selectedIds.isEmpty()) {
            return;
        }

        // Copies the set into an array in the set's iteration order, e.g. {3, 7} may become [7,
        // 3]; the order carries no meaning.
        long[] selected = new long[selectedIds.size()];
        int i = 0;
        for (Long id : selectedIds) {
            selected[i++] = id;
        }

        outState.putLongArray("key_selected", selected);
    }

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        return new RecyclerContentView(this);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        setTitle(R.string.com_ixtefen_gamecenter_label_set_tags);
    }

    void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BaseItemDecoration(
                this, getResources().getDimensionPixelSize(R.dimen.com_ixtefen_gamecenter_item_horizontal_padding)));

        adapter = new SelectableTagAdapter();
        // The listener is set before setAdapter so that every row holder is created with it.
        adapter.setLoading(true);
        emptyView.setText(R.string.com_ixtefen_gamecenter_label_no_tags);
        adapter.setEmptyView(emptyView);
        adapter.setListener(new SetTagsItemListener());

        recyclerView.setAdapter(adapter);
    }

    void saveTags() {
        // Back is disabled during the save and turned back on only on error; on success the screen
        // finishes.
        setBackEnabled(false);
        execute(new SaveTagsRequest(userId, adapter.getSelectedIds()), new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onSaved((Response) o);
            }

            void onSaved(Response response) {
                hideLoading();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                setBackEnabled(true);
                showMessage(R.string.com_ixtefen_gamecenter_network_error);
            }
        });
    }

    private class SetTagsItemListener extends TagItemListener {

        @Override
        public void onItemClick(View view, SelectableTag o) {
            toggleTag(view, (SelectableTag) o);
        }

        void toggleTag(View view, SelectableTag tag) {
            if (tag.selected) {
                adapter.deselectTag(tag);
            } else {
                // Deselecting is always allowed; selecting is refused once ten tags are chosen.
                // With ten selected, an eleventh tap shows a message and changes nothing.
                if (adapter.getSelectedIds().size() >= 10) {
                    showMessage(R.string.com_ixtefen_gamecenter_label_tag_exceed_max_per_buddy);
                    return;
                }

                adapter.selectTag(tag);
            }
        }

        @Override
        public void onAddTag() {
            // The hundred-tag check applies only after the tags have loaded; while tags is null,
            // adding is allowed.
            if (tags != null && tags.size() >= 100) {
                showMessage(R.string.com_ixtefen_gamecenter_label_tag_exceed_max_per_user);
                return;
            }
            GGTagNameActivity_
                    .builder(activity)
                    .title(getString(R.string.com_ixtefen_gamecenter_label_add_tag))
                    .maxLength(40)
                    .start();
        }
    }

    private class RecyclerContentView extends BaseToolbarView {

        public RecyclerContentView(Context context) {
            super(context);
        }

        @Override
        protected View createContentView(Context context) {
            return inflate(context, R.layout.com_ixtefen_gamecenter_common_recyclerview, null);
        }
    }
}
