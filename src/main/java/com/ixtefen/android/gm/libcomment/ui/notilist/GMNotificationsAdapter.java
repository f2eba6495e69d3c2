/*
 * Keeps the notification items in list order plus a map from item id to list position, which lets
 * appendItems replace an item already present instead of adding a duplicate. Each position uses
 * view type 1 for a normal notification or 2 for a LoadingItem, and createHolder picks the
 * matching holder. Both setItems and appendItems with a non-null list finish with a full
 * notifyDataSetChanged.
 */
package com.ixtefen.android.gm.libcomment.ui.notilist;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixtefen.android.gm.libcomment.data.model.LoadingItem;
import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMNotificationsAdapter extends RecyclerView.Adapter {
    private final Map<Long,Integer> positionById = new HashMap<>();
    private final List<NotificationItem> items = new ArrayList<>();
    private NotificationInteractListener listener;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GMNotificationHolder)holder).bind(items.get(position));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType, listener);
    }

    /**
     * Rebuilds list and id map together; with repeated ids the map keeps the last position, and a
     * null list just empties the adapter.
     */
    public final void setItems(List<NotificationItem> list) {
        items.clear();
        positionById.clear();

        if(list != null) {
            for (NotificationItem item : list) {
                positionById.put(item.id, items.size());
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public final NotificationItem getItem(int pos) {
        // Out-of-range positions give null rather than throwing.
        return (pos>=0 && pos<items.size())
                ? items.get(pos) : null;
    }

    public final int getUnreadCount() {
        int count = 0;
        for(NotificationItem item : items) {
            if(!item.read) count ++;
        }
        return count;
    }

    public final void appendItems(List<NotificationItem> list) {
        if(list != null) {
            // remove the trailing loading item.
            if(items.size() > 0) {
                NotificationItem item = items.get(items.size()-1);
                if(item instanceof LoadingItem) {
                    // Dropping only the last element leaves every other mapped position valid.
                    positionById.remove(item.id);
                    items.remove(items.size()-1);
                }
            }

            // Existing id: the item is swapped in at its old position, keeping order; new id:
            // appended and mapped. E.g. items A(1), B(2), loading, then appending B'(2), C(3)
            // drops the loading item, puts B' at index 1 and C at index 2.
            for(NotificationItem item : list) {
                if(positionById.containsKey(item.id)) {
                    int position = positionById.get(item.id);
                    items.remove(position);
                    items.add(position, item);
                } else {
                    positionById.put(item.id, items.size());
                    items.add(item);
                }
            }
            notifyDataSetChanged();
        }
    }

    public final void setListener(NotificationInteractListener listener) {
        this.listener = listener;
    }

    /**
     * Any view type other than 1 yields the placeholder holder, which gets no listener.
     */
    protected GMNotificationHolder createHolder(ViewGroup parent, int viewType, NotificationInteractListener listener) {
        return (viewType == 1)
            ? GMNotificationHolder.create(parent, listener)
                : GMNotificationMoreHolder.create(parent);
    }

    @Override public int getItemViewType(int position) {
        // loading items use the "more" view type.
        return items.get(position) instanceof LoadingItem ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
