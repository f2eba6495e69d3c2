/*
 * Acts as both the adapter and the click handler of a buddy picker's ListView. refresh rebuilds
 * the shown rows from the buddy manager through the excluded, included and search filters, then
 * sorts them. Taps change selectedIds, the one record of what is picked. After each change,
 * changed pushes the picked buddies into the attached view's strip list and menu text. Filters and
 * the initial picks should be set before attach, which runs the first refresh.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.ui.contacts.list.ContactComparator;
import com.ixtefen.gamecenter.ui.contacts.model.BuddyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list of a buddy picker: every buddy but the excluded ones (only the included ones when that
 * list is set), matching the search text, each with its check box. A tap picks or drops a buddy,
 * up to the picker's maximum, and keeps the picker's strip and confirm item in step.
 */
public class SelectionHelper extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Null means no buddy is excluded; the list is kept as given.
     */
    private List<Integer> excludedIds;
    /**
     * Null means every buddy may show; otherwise only these ids do.
     */
    private List<Integer> includedIds;
    /**
     * Picked ids in picking order, kept as Long to match BuddyInfo.userId; refresh and filter
     * leave them alone, so a pick stays even while the search hides it.
     */
    private final List<Long> selectedIds = new ArrayList<Long>();
    private final List<BuddyInfo> shown = new ArrayList<BuddyInfo>();
    /**
     * Lower-cased search text with spaces removed, or null for no search.
     */
    private String query;
    private BTBuddyMSelectionBaseActionView view;

    public void setExcludedIds(List<Integer> ids) {
        excludedIds = ids;
    }

    /**
     * Replaces the picks; a null list leaves none picked. Neither the list nor the view is
     * notified here.
     */
    public void setSelectedIds(List<Integer> ids) {
        selectedIds.clear();
        if (ids != null) {
            for (Integer id : ids) {
                selectedIds.add(id.longValue());
            }
        }
    }

    public void setIncludedIds(List<Integer> ids) {
        includedIds = ids;
    }

    public void attach(ListView list, BTBuddyMSelectionBaseActionView view) {
        this.view = view;
        list.setAdapter(this);
        list.setOnItemClickListener(this);
        // The first refresh fills the list; the view reference lets later changes reach its strip
        // and menu.
        refresh();
    }

    public void release() {
        // After this, changes no longer reach the view.
        view = null;
    }

    /** The picked buddies, in picking order; the list is the caller's own. */
    public List<BuddyItem> getSelectedItems() {
        // Ids the buddy manager no longer knows are skipped, so the result can be shorter than the
        // picks.
        List<BuddyItem> items = new ArrayList<BuddyItem>();
        for (Long id : selectedIds) {
            BuddyInfo buddy = BuddyManager.getInstance().getBuddy(id);
            if (buddy != null) {
                items.add(new BuddyItem(buddy));
            }
        }
        return items;
    }

    void filter(String text) {
        // Example: "Ann Lee" becomes "annlee"; empty or null text clears the search.
        query = TextUtils.isEmpty(text) ? null : text.toLowerCase().replace(" ", "");
        refresh();
    }

    void refresh() {
        List<BuddyInfo> all = new ArrayList<BuddyInfo>();
        // Read anew on every call so the list shows the latest buddies.
        BuddyManager.getInstance().loadBuddies(all);
        shown.clear();
        for (BuddyInfo buddy : all) {
            // Compared as int because the id lists hold Integer, and a boxed Long would never
            // equal one.
            int id = (int) buddy.userId;
            if ((excludedIds == null || !excludedIds.contains(id)) && (includedIds == null || includedIds.contains(id))
                    && (query == null || buddy.match(query))) {
                shown.add(buddy);
            }
        }
        Collections.sort(shown, new ContactComparator());
        notifyDataSetChanged();
    }

    /** Drops a picked buddy (a tap on it in the strip). */
    void deselect(long userId) {
        // Removes by value, not by index.
        selectedIds.remove(Long.valueOf(userId));
        changed();
    }

    private void changed() {
        // Redraws the check boxes first; the view part runs only while attached.
        notifyDataSetChanged();
        if (view != null) {
            view.selectedBuddies.clear();
            view.selectedBuddies.addAll(getSelectedItems());
            view.selectedBuddiesView.refresh();
            view.updateMenuText();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        Long userId = shown.get(position).userId;
        // Example with a maximum of 3 and 3 picked: tapping a picked buddy drops it, while tapping
        // another shows the limit message and changes nothing.
        if (selectedIds.contains(userId)) {
            selectedIds.remove(userId);
        } else if (selectedIds.size() >= view.getMaxSelectionNumber()) {
            ErrorReporter.getInstance().showMessage(view.getMaxSelectionNumberReachedException());
            return;
        } else {
            selectedIds.add(userId);
        }
        changed();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public BuddyInfo getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return shown.get(position).userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is of this type; otherwise a new one is made.
        BTContactBuddyItemUIView row = convertView instanceof BTContactBuddyItemUIView
                ? (BTContactBuddyItemUIView) convertView : new BTContactBuddyItemUIView(parent.getContext());
        BuddyInfo buddy = shown.get(position);
        row.setName(ContactComparator.nameOf(buddy));
        row.setAvatar(buddy.userId, 0);
        // The picker shows no signature line.
        row.setSignature(null);
        row.setCheckStatus(selectedIds.contains(buddy.userId));
        return row;
    }
}
