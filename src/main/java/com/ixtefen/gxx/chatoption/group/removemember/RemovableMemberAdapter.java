/*
 * Recycler adapter over RemovableMember rows that records removal choices in each member's
 * selected flag. select, deselect and setSelectedIds change the flags and refresh rows, and
 * getSelectedIds collects the user ids back. A row tap is passed to the listener, which decides
 * what to do with it. Search goes through matches, which is a case-insensitive substring test on
 * the name.
 */
package com.ixtefen.gxx.chatoption.group.removemember;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.util.AvatarLoader;
import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The group's members, each with a check box for removal; search matches the names.
 */
class RemovableMemberAdapter extends EmptyAwareAdapter {
    /**
     * Stays null until set; while it is null, row taps do nothing.
     */
    private ClickableItemAdapter<RemovableMember> listener;

    void setOnItemClickListener(ClickableItemAdapter<RemovableMember> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    List<RemovableMember> members() {
        // Unchecked cast of the base adapter's items; it holds only while every item given to the
        // adapter is a RemovableMember.
        return (List<RemovableMember>) items;
    }

    void select(RemovableMember member) {
        member.selected = true;
        // The flag is changed first, so the refreshed row's check box shows the new state.
        notifyItemChanged(member);
    }

    void deselect(RemovableMember member) {
        member.selected = false;
        notifyItemChanged(member);
    }

    Set<Long> getSelectedIds() {
        // A HashSet, so the order is lost; it is empty when nothing is selected.
        Set<Long> ids = new HashSet<Long>();
        for (RemovableMember member : members()) {
            if (member.selected) {
                ids.add(member.userId);
            }
        }
        return ids;
    }

    void setSelectedIds(Set<Long> ids) {
        for (RemovableMember member : members()) {
            // Every member is reset, so a member not in ids is cleared. For example, ids {5} on
            // members 5 and 7 checks only member 5. An id with no matching member is ignored.
            member.selected = ids.contains(member.userId);
        }
        // One full refresh after all the flags have changed.
        notifyDataSetChanged();
    }

    @Override
    protected boolean matches(Object item, String constraint) {
        String name = ((RemovableMember) item).name;
        // A null query or an unnamed member never matches; for example, "an" matches "Anna" but
        // not a member with no name.
        return constraint != null && name != null && name.toLowerCase().contains(constraint.toLowerCase());
    }

    @Override
    protected ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_buddy_selection_item, parent, false);
        return new ItemViewHolder(row) {
            @Override
            public void bindItem(Object item) {
                final RemovableMember member = (RemovableMember) item;
                AvatarLoader.load(row.getContext(), (ImageView) row.findViewById(R.id.com_ixtefen_gamecenter_iv_buddy_selection_avatar), member.avatar);
                ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_tv_buddy_selection_name)).setText(member.name);
                // The layout's signature line is hidden, since a member has none to show.
                row.findViewById(R.id.com_ixtefen_gamecenter_tv_buddy_selection_signature).setVisibility(View.GONE);
                ((CheckBox) row.findViewById(R.id.com_ixtefen_gamecenter_cb_buddy_selection)).setChecked(member.selected);
                // Each bind sets a new listener that captures this row's member, so a recycled row
                // reports the member it currently shows.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, member);
                        }
                    }
                });
            }
        };
    }
}
