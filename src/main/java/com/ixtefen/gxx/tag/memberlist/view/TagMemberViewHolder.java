/*
 * Shows one tag member as a list row with avatar and name, and forwards taps and long presses to a
 * ClickableItemAdapter. The click handlers find the member through the view's tag, so a row
 * reports clicks only after it has been bound.
 */
package com.ixtefen.gxx.tag.memberlist.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.util.AvatarLoader;
import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;
import com.ixtefen.gxx.tag.memberlist.model.TagMember;

public class TagMemberViewHolder extends EmptyAwareAdapter.ItemViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    private final ClickableItemAdapter<TagMember> listener;
    private final ImageView avatarView;
    private final TextView titleView;
    private final TextView statusView;

    public static TagMemberViewHolder create(ViewGroup parent, ClickableItemAdapter<TagMember> listener) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_contacts_list_item_buddy, null);
        return new TagMemberViewHolder(view, listener);
    }

    private TagMemberViewHolder(View itemView, ClickableItemAdapter<TagMember> listener) {
        super(itemView);
        this.listener = listener;
        avatarView = (ImageView) itemView.findViewById(R.id.com_ixtefen_gamecenter_iv_contact_item_avatar);
        titleView = (TextView) itemView.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title);
        statusView = (TextView) itemView.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_status);

        // With a null listener no click handlers are attached, so the rows are display-only and
        // the handlers below never run with a null listener.
        if (listener != null) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    @Override
    public void bindItem(Object item) {
        bind((TagMember) item);
    }

    public void bind(TagMember member) {
        // The member is kept as the view's tag, which onClick and onLongClick read back to know
        // which member was touched.
        itemView.setTag(member);

        AvatarLoader.load(avatarView.getContext(), avatarView, member.avatar);
        titleView.setText(member.name);
    }

    @Override
    public void onClick(View v) {
        final Object tag = v.getTag();
        if (tag instanceof TagMember) {
            listener.onItemClick(v, (TagMember)tag);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        final Object tag = v.getTag();
        if (tag instanceof TagMember) {
            listener.onItemLongClick(v, (TagMember) tag);
            // Returns true only when a member was found, which marks the long press as consumed;
            // otherwise it returns false so the platform may handle the press.
            return true;
        }
        return false;
    }
}
