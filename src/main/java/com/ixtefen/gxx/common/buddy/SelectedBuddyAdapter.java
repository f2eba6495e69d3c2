/*
 * Keeps the ordered list of selected buddies and renders each as an avatar in the RecyclerView
 * passed to the constructor. The list is a private copy changed only through setBuddies, addBuddy,
 * removeBuddy and clearBuddies, each of which notifies the RecyclerView afterwards. Adding also
 * schedules a scroll to the last position. Avatar clicks are passed to the optional listener with
 * the BuddyInfo stored as the view's tag.
 */
package com.ixtefen.gxx.common.buddy;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.util.AvatarLoader;
import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectedBuddyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView recyclerView;
    private ClickableItemAdapter<BuddyInfo> listener;

    /**
     * Order is display order; entries are not deduplicated.
     */
    private final List<BuddyInfo> buddies = new ArrayList<BuddyInfo>();

    public SelectedBuddyAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Copies the given entries so later changes to the caller's list do not affect the adapter.
     */
    public void setBuddies(List<BuddyInfo> buddies) {
        this.buddies.clear();
        if (buddies != null) {
            this.buddies.addAll(buddies);
        }
        notifyDataSetChanged();
    }

    /**
     * The new buddy always goes at the end, so the insert is reported at size minus one; adding
     * the same user twice shows two avatars.
     */
    public void addBuddy(BuddyInfo buddy) {
        buddies.add(buddy);
        notifyItemInserted(buddies.size() - 1);
        // The scroll is delayed so the inserted item has been laid out before
        // smoothScrollToPosition targets it.
        recyclerView.postDelayed(scrollRunnable, 100);
    }

    /**
     * indexOf matches on user id through BuddyInfo.equals and removes only the first match; an
     * unknown buddy leaves the list and view unchanged.
     */
    public void removeBuddy(BuddyInfo buddy) {
        final int index = buddies.indexOf(buddy);
        if (index != -1) {
            buddies.remove(index);
            notifyDataSetChanged();
        }
    }

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                // The last index is read when the runnable runs, not when it is posted, so several
                // quick adds still scroll to the final entry.
                recyclerView.smoothScrollToPosition(getItemCount() - 1);
            }
        }
    };

    public void setOnItemInteractListener(ClickableItemAdapter<BuddyInfo> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.com_ixtefen_gamecenter_chat_create_selected_list_item, viewGroup, false);
        return new BuddyViewHolder(view);
    }

    /**
     * Every holder is a BuddyViewHolder, since onCreateViewHolder creates only that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((BuddyViewHolder) viewHolder).bind(buddies.get(i));
    }

    @Override
    public int getItemCount() {
        return buddies.size();
    }

    public class BuddyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView avatarView;

        public BuddyViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.rt_iv_contact_avatar);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buddy comes from the tag set in bind, so a recycled holder reports the
                    // buddy it currently shows, not the one it first showed.
                    if (listener != null && v.getTag() instanceof BuddyInfo) {
                        BuddyInfo buddyInfo = (BuddyInfo) v.getTag();
                        listener.onItemClick(v, buddyInfo);
                    }
                }
            });
        }

        public void bind(BuddyInfo buddyInfo) {
            avatarView.setTag(buddyInfo);
            // Without an avatar source the image is cleared so a recycled view does not keep the
            // previous buddy's picture.
            if (buddyInfo.avatar != null) {
                AvatarLoader.load(avatarView.getContext(), avatarView, buddyInfo.avatar.getAvatarInfo());
            } else {
                avatarView.setImageDrawable(null);
            }
        }
    }

    public void clearBuddies() {
        this.buddies.clear();
        notifyDataSetChanged();
    }
}
