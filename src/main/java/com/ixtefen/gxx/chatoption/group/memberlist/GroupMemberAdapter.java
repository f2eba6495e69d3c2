/*
 * Feeds a mixed list of group members and section titles to a RecyclerView through the shared
 * empty-aware adapter base. Each item's class decides its row type: GroupMember objects get a
 * member row with avatar and name, and every other item is treated as a String title. Member rows
 * forward taps and long presses to the listener given at construction, using the member that bind
 * stores as the row's tag. For filtering, only members whose name contains the query, ignoring
 * case, match; titles never match.
 */
package com.ixtefen.gxx.chatoption.group.memberlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.util.AvatarLoader;
import com.ixtefen.gxx.chatoption.group.GroupMember;
import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.commons.widget.recyclerlist.EmptyAwareAdapter;

public class GroupMemberAdapter
    extends EmptyAwareAdapter<Object, EmptyAwareAdapter.ItemViewHolder<?>>
{

    /**
     * Row type ids returned by getViewType and read back in onCreateItemViewHolder; any value
     * other than MEMBER_TYPE yields a title row.
     */
    private static final int MEMBER_TYPE = 1;
    private static final int TITLE_TYPE = 2;
    private final ClickableItemAdapter<GroupMember> itemListener;

    public GroupMemberAdapter(ClickableItemAdapter<GroupMember> itemClickListener) {
        itemListener = itemClickListener;
    }

    @Override
    protected int getViewType(int position, Object data) {
        // Anything that is not a GroupMember becomes a title row, whose bind casts the item to
        // String, so list items other than members must be strings.
        if (data instanceof GroupMember) {
            return MEMBER_TYPE;
        }

        return TITLE_TYPE;
    }

    @Override
    protected EmptyAwareAdapter.ItemViewHolder<?> onCreateItemViewHolder(ViewGroup parent, int type) {
        if (type == MEMBER_TYPE) {
            return MemberViewHolder.create(parent.getContext(), itemListener);
        }

        return TitleViewHolder.create(parent.getContext());
    }

    @Override
    protected boolean matchesQuery(Object data, String query) {
        // An empty or null query returns false for every item, member or title alike.
        if (TextUtils.isEmpty(query)) {
            return false;
        }

        if (data instanceof GroupMember) {
            GroupMember buddy = (GroupMember) data;
            // Case-insensitive substring test, e.g. the query "an" matches a member named
            // "Daniel"; the member's name must be non-null.
            return buddy.name.toLowerCase().contains(query.toLowerCase());
        }

        return false;
    }

    /**
     * Row for a section header; package-visible so the divider decoration in the list activity can
     * recognise it by type.
     */
    static class TitleViewHolder extends EmptyAwareAdapter.ItemViewHolder
    {

        private final TextView titleView;
        private final View topDivider;
        private final View bottomDivider;

        static TitleViewHolder create(Context parentContext) {
            View view = LayoutInflater.from(parentContext)
                .inflate(R.layout.com_ixtefen_gamecenter_contacts_list_item_divider, null);
            return new TitleViewHolder(view);
        }

        private TitleViewHolder(View v) {
            super(v);
            titleView = ((TextView) v.findViewById(R.id.com_ixtefen_gamecenter_tv_title));
            topDivider = v.findViewById(R.id.divider_top);
            bottomDivider = v.findViewById(R.id.divider_bottom);
        }

        public void bindTitle(String title) {
            int position = getAdapterPosition();
            // No top divider for the first item in the list.
            topDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            titleView.setText(title);
        }

        @Override
        public void bind(Object data) {
            // Items reaching a title row are cast to String; see getViewType.
            bindTitle(((String) data));
        }

    }

    private static class MemberViewHolder
        extends EmptyAwareAdapter.ItemViewHolder
    {

        private final ImageView avatarView;

        private final TextView nameView;

        private final TextView statusView;

        static MemberViewHolder create(Context parentContext, ClickableItemAdapter<GroupMember> itemListener) {
            View view = LayoutInflater.from(parentContext)
                .inflate(R.layout.com_ixtefen_gamecenter_contacts_list_item_buddy, null);

            return new MemberViewHolder(view, itemListener);
        }

        /**
         * Listeners are attached only when a listener is supplied; with null, taps on the row are
         * not handled by this holder.
         */
        private MemberViewHolder(View itemView, final ClickableItemAdapter<GroupMember> itemListener) {
            super(itemView);
            avatarView = ((ImageView) itemView.findViewById(R.id.com_ixtefen_gamecenter_iv_contact_item_avatar));
            nameView = ((TextView) itemView.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title));
            statusView = ((TextView) itemView.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_status));

            if (itemListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is set in bind, so a click on a row that has not been bound to a
                        // member is ignored.
                        Object tag = v.getTag();
                        if (tag instanceof GroupMember) {
                            itemListener.onItemClick(v, ((GroupMember) tag));
                        }
                    }
                });
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof GroupMember) {
                            itemListener.onItemLongClick(v, ((GroupMember) tag));
                            // Returning true consumes the long press; returning false lets it fall
                            // through when the row carries no member.
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        public void bind(GroupMember buddy) {
            // The tag ties the view to its current member for the click listeners and is
            // overwritten whenever the holder is rebound to another member.
            itemView.setTag(buddy);
            AvatarLoader.loadAvatar(avatarView.getContext(), avatarView, buddy.avatar);
            nameView.setText(buddy.name);
        }

        @Override
        public void bind(Object data) {
            bind(((GroupMember) data));
        }

    }
}
