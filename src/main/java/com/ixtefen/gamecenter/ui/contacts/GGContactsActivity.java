/*
 * Builds the contacts screen: a list of category rows with online and total buddy counts, plus a
 * flat buddy list that a search box can narrow. reloadCategories starts a bolts task that runs
 * CategoryLoader in the background and hands its result to CategoryLoadedCallback on the UI
 * thread. buildCategories refills the shared categories, contacts and categoryIds lists in place.
 * filterContacts then copies matching entries from contacts into filteredContacts, sorts them and
 * refreshes the adapter. The fields are package-visible so that the listeners and the view built
 * here can reach them.
 */
package com.ixtefen.gamecenter.ui.contacts;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.model.CategoryInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.contacts.category.CategoryItem;
import com.ixtefen.gamecenter.ui.contacts.list.ContactComparator;
import com.ixtefen.gamecenter.ui.control.recyclerview.DividerItemDecoration;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import bolts.Task;

public class GGContactsActivity extends BBBaseActionActivity
{
    DividerItemDecoration itemDecoration;
    DividerItemDecoration secondaryItemDecoration;
    List<CategoryItem> categories = new ArrayList();
    List<BuddyInfo> contacts = new ArrayList();
    List<BuddyInfo> filteredContacts = new ArrayList();
    ContactsAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Kept in step with categories: each CategoryItem added gets its id appended here in the same
     * position.
     */
    ArrayList<Integer> categoryIds = new ArrayList();
    BuddyUpdateListener eventListener = new CategoryChangeListener(this);
    EventListener renameListener = new ContactChangeListener(this);

    static void reloadCategories(GGContactsActivity activity)
    {
        // continueWith runs the UI-thread callback whether the background task succeeded or
        // failed, so the callback has to handle a faulted task itself. The null argument means no
        // cancellation token.
        Task.callInBackground(new CategoryLoader(activity)).continueWith(new CategoryLoadedCallback(activity), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Clears and rebuilds the activity's lists in place, so they stay empty until the refill
     * finishes. Example: with saved order "3 1" and categories 1, 2 and 3, the rows come out as 3,
     * 1, 2, except that empty game categories and names starting with "xim" are dropped.
     */
    static void buildCategories(GGContactsActivity activity)
    {
        activity.categories.clear();
        activity.contacts.clear();
        // Preference 1 holds category ids separated by single spaces. Tokens that match no
        // existing category are ignored.
        List<String> savedOrder = Arrays.asList(AppState.getInstance().getPreference(1L).split(" "));
        List<CategoryInfo> allCategories = BBDatabaseHelper.getInstance().getCategoryDao().getAll();
        HashMap<String, CategoryInfo> categoryMap = new HashMap<>();
        for (CategoryInfo category : allCategories)
        {
            // Keyed by the id's decimal string so preference tokens can be looked up directly.
            categoryMap.put(String.valueOf(category.getId()), category);
        }
        // Categories in the saved order come first, the remaining ones follow
        List<CategoryInfo> orderedCategories = new ArrayList<>();
        for (String idString : savedOrder)
        {
            if (categoryMap.containsKey(idString))
            {
                orderedCategories.add(categoryMap.get(idString));
                // Removing the entry means a repeated id in the preference adds its category only
                // once. Whatever is left is appended in HashMap iteration order, which is
                // unspecified.
                categoryMap.remove(idString);
            }
        }
        orderedCategories.addAll(categoryMap.values());
        // loadBuddies fills the passed-in contacts list, which filterContacts later reads.
        BuddyManager.getInstance().loadBuddies(activity.contacts);
        // Online and total buddy counts per category id
        SparseIntArray onlineCounts = new SparseIntArray();
        SparseIntArray totalCounts = new SparseIntArray();
        for (BuddyInfo buddy : activity.contacts)
        {
            CategoryInfo categoryInfo = buddy.getCategoryInfo();
            // Buddies without a category are counted nowhere.
            if (categoryInfo != null)
            {
                int id = categoryInfo.getId();
                if (buddy.isOnline())
                {
                    onlineCounts.put(id, onlineCounts.get(id, 0) + 1);
                }
                totalCounts.put(id, totalCounts.get(id, 0) + 1);
            }
        }
        activity.categoryIds.clear();
        for (CategoryInfo category : orderedCategories)
        {
            String name = category.getName();
            // Categories whose stored name starts with "xim" are skipped completely, so they get
            // neither a row nor an id in categoryIds.
            if (!name.startsWith("xim"))
            {
                // The display name is swapped through CATEGORY_NAME_MAP only when the stored name
                // is a key in it. Otherwise the stored name is shown as is.
                if (CategoryInfo.CATEGORY_NAME_MAP.containsKey(name))
                {
                    name = CategoryInfo.CATEGORY_NAME_MAP.get(name);
                }
                int id = category.getId();
                int onlineCount = onlineCounts.get(id, 0);
                int totalCount = totalCounts.get(id, 0);
                // Empty game categories are not listed
                if (totalCount <= 0 && category.isGameCategory())
                {
                    continue;
                }
                activity.categories.add(new CategoryItem(category.getId(), name, onlineCount, totalCount));
                activity.categoryIds.add(Integer.valueOf(id));
            }
        }
    }

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        setContentView(new ContactsView(this, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.option_contact, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView)MenuItemCompat.getActionView(searchItem);
        // ContactSearchListener receives the query text, and ContactSearchExpandListener handles
        // the search item opening and closing.
        searchView.setOnQueryTextListener(new ContactSearchListener(this));
        MenuItemCompat.setOnActionExpandListener(searchItem, new ContactSearchExpandListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so returning to the screen logs another view event.
        EventTracker.trackEvent(this, "contacts", "view");
    }

    /**
     * An empty or null query shows every loaded contact. The result always goes through the same
     * sort and adapter refresh.
     */
    public final void filterContacts(String query)
    {
        filteredContacts.clear();
        if (TextUtils.isEmpty(query))
        {
            filteredContacts.addAll(contacts);
        }
        else
        {
            // Matching uses a normalised query: lower-cased with the default locale and with every
            // space removed, so "Jo Hn" becomes "john".
            query = query.toLowerCase().replace(" ", "");
            Iterator iterator = contacts.iterator();
            while (iterator.hasNext())
            {
                BuddyInfo buddy = (BuddyInfo)iterator.next();
                if (buddy.match(query))
                    filteredContacts.add(buddy);
            }
        }
        try
        {
            // The sort throws IllegalArgumentException when the comparator breaks its contract. It
            // is logged, the list keeps whatever order the sort left, and the adapter still
            // refreshes.
            Collections.sort(filteredContacts, new ContactComparator());
        }
        catch (IllegalArgumentException exception)
        {
            com.logging.core.Logger.error(exception);
        }
        // adapter must already be assigned when this is called, or the call fails.
        adapter.notifyDataSetChanged();
    }
}
