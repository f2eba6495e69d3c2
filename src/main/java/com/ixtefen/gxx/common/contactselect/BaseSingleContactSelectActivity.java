/*
 * Base screen for choosing one buddy. loadContacts takes the buddy list from BuddyManager,
 * resolves names and avatars through a BuddyListRequest, sorts the result with the locale collator
 * and hands it to the adapter. Subclasses must set recyclerView and emptyView before calling it;
 * they can set searchItem before the menu is built and preselectedIds to mark rows. The search
 * view filters rows by name. A tap on any row, preselected or not, ends the screen with that
 * user's id as the result.
 */
package com.ixtefen.gxx.common.contactselect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.base.request.SimpleSubscriber;
import com.ixtefen.gxx.base.request.query.BuddyListRequest;
import com.ixtefen.gxx.base.util.AvatarInfo;
import com.ixtefen.gxx.base.util.AvatarLoader;
import com.ixtefen.gxx.base.util.NameResolver;
import com.ixtefen.gxx.commons.text.StringOrder;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.database.model.Buddy;
import com.ixtefen.gxx.database.model.BuddyCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks one buddy: the buddies by name (the preselected ones marked), filtered by the search; a
 * tap hands the user id back as the long extra EXTRA_SELECTED_ID.
 */
public abstract class BaseSingleContactSelectActivity extends BaseGarenaActivity {
    /**
     * Ids whose rows show the selected label; null means none. They only label rows and never
     * block a pick.
     */
    long[] preselectedIds;
    RecyclerView recyclerView;
    TextView emptyView;
    /**
     * If this is still null when the menu is built, no search listener is attached.
     */
    MenuItem searchItem;
    /**
     * One adapter for the whole life of the activity, shared by loading, search and row binding.
     */
    private final ContactAdapter adapter = new ContactAdapter();

    /** One buddy row. */
    static final class Contact {
        final long userId;
        /**
         * The name is resolved once at load time and is used for both sorting and search.
         */
        final String name;
        final AvatarInfo avatar;

        Contact(long userId, String name, AvatarInfo avatar) {
            this.userId = userId;
            this.name = name;
            this.avatar = avatar;
        }
    }

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        return new BaseToolbarView(this) {
            @Override
            protected View createContentView(Context context) {
                return inflate(context, R.layout.com_ixtefen_gamecenter_common_recyclerview, null);
            }
        };
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        setTitle(R.string.com_ixtefen_gamecenter_label_select_buddies);
        setBackEnabled(true);
    }

    void loadContacts() {
        // The views have to be set before this call, or these lines fail on null.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        // The adapter is marked as loading before the request starts; setItems below supplies the
        // list.
        adapter.setLoading(true);
        List<BuddyInfo> buddies = new ArrayList<BuddyInfo>();
        // loadBuddies fills the list passed to it.
        BuddyManager.getInstance().loadBuddies(buddies);
        // A LinkedHashSet keeps the buddies' order and drops repeats; for example, ids 7, 3, 7
        // become 7, 3.
        Set<Long> ids = new LinkedHashSet<Long>();
        for (BuddyInfo buddy : buddies) {
            ids.add(buddy.userId);
        }
        execute(new BuddyListRequest<Contact>(ids) {
            @Override
            protected Contact convert(RequestContext context, long userId, Buddy buddy, BuddyCache cache) {
                // Called once per buddy. The name comes from NameResolver using the cache and the
                // buddy record, and the avatar comes from the buddy record.
                return new Contact(userId, NameResolver.resolveName(context, userId, cache, buddy), AvatarInfo.fromBuddy(buddy));
            }
        }, new SimpleSubscriber() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object contacts) {
                // The request emits the whole list at once, and it is sorted in place here.
                List<Contact> sorted = (List<Contact>) contacts;
                Collections.sort(sorted, new Comparator<Contact>() {
                    @Override
                    public int compare(Contact lhs, Contact rhs) {
                        // The collator orders by the device language rather than by character
                        // codes, so "bob" sorts before "Carl".
                        return StringOrder.COLLATOR.compare(lhs.name, rhs.name);
                    }
                });
                adapter.setItems(sorted);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a searchItem assigned before this call gets the listener.
        if (searchItem != null) {
            ((SearchView) MenuItemCompat.getActionView(searchItem)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting runs the same filtering as typing.
                    return onQueryTextChange(query);
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // An empty query turns search mode off, and filtering with it brings back the
                    // full list.
                    adapter.setSearchMode(query.length() > 0);
                    adapter.filter(query);
                    return true;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    void pick(Contact contact) {
        // The result intent carries only the user id, under EXTRA_SELECTED_ID.
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_SELECTED_ID", contact.userId));
        finish();
    }

    boolean isPreselected(long userId) {
        // A linear scan; a null array means nothing is preselected, so the result is false.
        if (preselectedIds != null) {
            for (long id : preselectedIds) {
                if (id == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    private final class ContactAdapter extends EmptyAwareAdapter {
        @Override
        protected boolean matches(Object item, String constraint) {
            // Case-insensitive substring match, and a null query matches nothing. Every contact
            // needs a non-null name, because toLowerCase is called on it.
            return constraint != null && ((Contact) item).name.toLowerCase().contains(constraint.toLowerCase());
        }

        @Override
        protected ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            final View row = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.com_ixtefen_gamecenter_contacts_list_item_buddy, parent, false);
            return new ItemViewHolder(row) {
                @Override
                public void bindItem(Object item) {
                    final Contact contact = (Contact) item;
                    AvatarLoader.load(row.getContext(), (ImageView) row.findViewById(R.id.com_ixtefen_gamecenter_iv_contact_item_avatar), contact.avatar);
                    ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title)).setText(contact.name);
                    ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_status))
                            .setText(isPreselected(contact.userId) ? getString(R.string.com_ixtefen_gamecenter_label_selected) : "");
                    // Each bind sets a new listener for the contact now shown, so a recycled row
                    // picks the right user.
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pick(contact);
                        }
                    });
                }
            };
        }
    }
}
