/*
 * Feeds the picker's strip of picked buddies. Its rows are the view's selectedBuddies list, which
 * the selection helper refills on every change. Tapping an avatar asks the helper to drop that
 * buddy, and the helper then refreshes this strip.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.ui.contacts.model.BuddyItem;
import com.ixtefen.gamecenter.ui.control.BuddyListAdapter;
import com.ixtefen.gas.R;

/**
 * The strip of picked buddies' avatars; a tap on one drops it.
 */
final class SelectionBuddyAdapter extends BuddyListAdapter {
    private final BTBuddyMSelectionBaseActionView view;

    SelectionBuddyAdapter(BTBuddyMSelectionBaseActionView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        // Reads the shared list directly, so the count is only current after the helper has
        // refilled it.
        return view.selectedBuddies.size();
    }

    @Override
    public BuddyItem getItem(int position) {
        return view.selectedBuddies.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_chat_create_selected_list_item, parent, false);
        ImageView avatar = (ImageView) item.findViewById(R.id.rt_iv_contact_avatar);
        // An item without a buddy keeps a blank avatar with no tap handler.
        if (getItem(position).getBuddy() == null) {
            return item;
        }
        // The id is copied into a final local so the click handler drops the buddy this row
        // showed.
        final long userId = getItem(position).getBuddy().userId;
        AvatarLoader.loadUserAvatar(avatar, userId, 0);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.selectionHelper.deselect(userId);
            }
        });
        return item;
    }
}
