/*
 * A RecyclerView adapter that keeps all its items but displays the subset in shown, rebuilt by
 * refresh after every change of items, loading state, search mode or search text. In search mode
 * only the items that matches accepts stay, and the extra end row is dropped. While loading, the
 * list shows nothing and the empty view stays hidden. Whether the end row exists is found once, by
 * checking whether a subclass declares createEmptyHolder.
 */
package com.ixtefen.gxx.commons.widget.recyclerlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that shows its empty view while it has no items (and is not loading), can show
 * only the items that match a search text, and may end with a row of its own (createEmptyHolder,
 * e.g. "add a tag"), shown once loading is over.
 */
public abstract class EmptyAwareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_END = 1;
    /**
     * The full list as given. Its order is the order of the rows.
     */
    protected List items = new ArrayList();
    /**
     * The rows on screen. Adapter positions index this list, and any end row follows it.
     */
    private final List shown = new ArrayList();
    private View emptyView;
    private boolean loading;
    private boolean searchMode;
    private String constraint;
    /** Whether a subclass makes the row after the items; its class does not change, so asked once. */
    private final boolean declaresEndRow = declaresEndRow();

    public void setItems(List items) {
        // A null list becomes an empty one. The given list is stored as is, so later changes by
        // the caller appear only after the next refresh.
        this.items = items == null ? new ArrayList() : items;
        // Items arriving means loading is over.
        loading = false;
        refresh();
    }

    public List getItems() {
        return items;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        refresh();
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        refresh();
    }

    /** Shows only the items that match the text (in search mode). */
    public void filter(String constraint) {
        this.constraint = constraint;
        refresh();
    }

    public void updateEmptyState() {
        if (emptyView != null) {
            // Shows only when not loading and nothing is shown, which includes a search with no
            // matches.
            emptyView.setVisibility(!loading && shown.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Redraws the row of the item. */
    public void notifyItemChanged(Object item) {
        // Finds the first shown item equal to the given one. Items hidden by the search are not
        // redrawn.
        int position = shown.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        shown.clear();
        for (Object item : items) {
            // Outside search mode every item is kept. Inside it, matches decides, and its default
            // of false hides everything. The constraint may be null.
            if (!searchMode || matches(item, constraint)) {
                shown.add(item);
            }
        }
        // A full rebind, since the rows may have changed anywhere.
        notifyDataSetChanged();
        updateEmptyState();
    }

    protected abstract ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    /** The row after the items, or null for none. */
    protected EmptyViewHolder createEmptyHolder(ViewGroup parent) {
        return null;
    }

    protected boolean matches(Object item, String constraint) {
        return false;
    }

    @Override
    public int getItemCount() {
        // While loading, the count is 0, so even the end row is hidden. Three shown items plus an
        // end row give 4.
        return loading ? 0 : shown.size() + (hasEndRow() ? 1 : 0);
    }

    /** Whether the row after the items shows: outside search mode, when a subclass makes it. */
    private boolean hasEndRow() {
        return !searchMode && declaresEndRow;
    }

    private boolean declaresEndRow() {
        // Walks from the runtime class up to, but not including, this class. A declaration of
        // createEmptyHolder(ViewGroup) at any access counts, even if it returns null.
        for (Class<?> c = getClass(); c != EmptyAwareAdapter.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("createEmptyHolder", ViewGroup.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the shown items is the end row.
        return position < shown.size() ? TYPE_ITEM : TYPE_END;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item rows always arrive here with TYPE_ITEM (0) as the view type.
        return viewType == TYPE_END ? createEmptyHolder(parent) : onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The end row is not an ItemViewHolder, so it is never bound.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindItem(shown.get(position));
        }
    }

    /** A row of an item. */
    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindItem(Object item);
    }

    /** The row after the items. */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
