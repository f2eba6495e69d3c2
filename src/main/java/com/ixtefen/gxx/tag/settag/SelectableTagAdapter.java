/*
 * Keeps the selection state for a list of selectable tags. selectedIds is the lasting record: the
 * first setItems takes it from the items' own selected flags, and each later setItems or
 * updateSelection writes it back onto the items, so choices survive a reload. Clicks go to a
 * TagItemListener, which must be set before row holders are created.
 */
package com.ixtefen.gxx.tag.settag;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;
import com.ixtefen.gxx.tag.taglist.view.TagItemViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectableTagAdapter extends EmptyAwareAdapter {

    /**
     * getSelectedIds returns this set itself, not a copy, so callers see later changes and any
     * change they make alters the adapter's selection.
     */
    private final Set<Long> selectedIds = new HashSet<>();
    private TagItemListener listener;
    /**
     * True until the first setItems or updateSelection; while true, setItems trusts the incoming
     * flags instead of selectedIds.
     */
    private boolean initialLoad = true;

    public void setListener(TagItemListener listener) {
        this.listener = listener;
    }

    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Replaces the whole selection, with null meaning none, and ends the initial-load phase so a
     * later setItems keeps it; e.g. selection {2,5} on tags 1, 2 and 5 leaves only 2 and 5
     * selected.
     */
    public void updateSelection(Set<Long> selection) {
        if (initialLoad) {
            initialLoad = false;
        }

        selectedIds.clear();

        if (selection != null) {
            selectedIds.addAll(selection);
        }

        for (SelectableTag tag : (List<SelectableTag>)items) {
            tag.selected = selectedIds.contains(tag.id);
        }

        updateEmptyState();
    }

    public void selectTag(SelectableTag tag) {
        // Does nothing when the tag is already selected, so repeated taps neither grow the set nor
        // redraw the row.
        if (!tag.selected) {
            tag.selected = true;
            selectedIds.add(tag.id);
            notifyItemChanged(tag);
        }
    }

    public void deselectTag(SelectableTag tag) {
        if (tag.selected) {
            tag.selected = false;
            selectedIds.remove(tag.id);
            notifyItemChanged(tag);
        }
    }

    @Override
    public void setItems(List items) {
        // On first load the set is rebuilt from the flags; afterwards the flags are overwritten
        // from the set. For example, if tag 4 arrives unselected on a reload but 4 is in
        // selectedIds, it is shown selected.
        if (initialLoad) {
            selectedIds.clear();
        }

        for (SelectableTag tag : (List<SelectableTag>)items) {
            if (initialLoad) {
                if (tag.selected) {
                    selectedIds.add(tag.id);
                }
            } else {
                tag.selected = selectedIds.contains(tag.id);
            }
        }

        super.setItems(items);
        initialLoad = false;
    }

    @Override
    protected ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    protected SelectableTagViewHolder createItemHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_tag_list_item_selectable, parent, false);
        // The listener is captured at this point, so a holder made before setListener keeps a null
        // listener and ignores clicks.
        return new SelectableTagViewHolder(view, listener);
    }

    @Override
    protected EmptyViewHolder createEmptyHolder(ViewGroup parent) {
        return TagItemViewHolder.create(parent, listener);
    }

    @Override
    protected boolean matches(Object item, String constraint) {
        return matches((SelectableTag) item, constraint);
    }

    protected boolean matches(SelectableTag item, String constraint) {
        // Needs a non-empty constraint and a non-empty name, and matches a substring regardless of
        // case, e.g. "fri" matches "Best Friends"; an empty constraint matches nothing.
        return !TextUtils.isEmpty(constraint) && !TextUtils.isEmpty(item.name)
            && item.name.toLowerCase().contains(constraint.toLowerCase());
    }

    /**
     * Allow to be selected/deselected
     */
    public static class SelectableTagViewHolder extends ItemViewHolder
            implements View.OnClickListener {

        private final TextView nameView;
        private final CheckBox checkBox;

        private final ClickableItemAdapter<SelectableTag> listener;

        public SelectableTagViewHolder(View itemView, ClickableItemAdapter<SelectableTag> listener) {
            super(itemView);
            this.listener = listener;
            nameView = (TextView) itemView.findViewById(R.id.com_ixtefen_gamecenter_tv_tag_item_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.com_ixtefen_gamecenter_cb_tag_selection);
            if (listener != null) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void bindItem(Object item) {
            bind((SelectableTag) item);
        }

        public void bind(SelectableTag tag) {
            itemView.setTag(tag);
            nameView.setText(tag.name);
            checkBox.setChecked(tag.selected);
        }

        @Override
        public void onClick(View v) {
            final Object tag = v.getTag();
            if (tag instanceof SelectableTag) {
                listener.onItemClick(v, (SelectableTag) tag);
            }
        }
    }
}
