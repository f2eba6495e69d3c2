/*
 * Builds and binds one notification row: create inflates the row layout, bind pushes an item's
 * icon, text and read state into the views, and a click hands the bound item to the listener. The
 * item is stored as the row's tag during bind, so onClick reports the item currently shown even
 * after the holder is recycled.
 */
package com.ixtefen.android.gm.libcomment.ui.notilist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

public class GMNotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public static GMNotificationHolder create(final ViewGroup parent, NotificationInteractListener listener) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View v = inflater.inflate(R.layout.gm_libcomment_list_item_notification, parent, false);
        return new GMNotificationHolder(v, listener);
    }

    private final NotificationInteractListener listener;
    private final ImageView icon;
    private final TextView content;

    protected GMNotificationHolder(View itemView, NotificationInteractListener listener) {
        super(itemView);
        this.listener = listener;

        icon = (ImageView) itemView.findViewById(R.id.gm_libcomment_iv_notification_icon);
        content = (TextView) itemView.findViewById(R.id.gm_libcomment_tv_notification_content);

        // Rows get a click handler only when a listener exists at creation time; since the field
        // is final, a listener set later never reaches rows already built.
        if(this.listener != null) {
            itemView.setOnClickListener(this);
        }
    }

    protected void bind(NotificationItem item) {
        itemView.setTag(item);
        CommentLogic.getInstance().loadImage(item.iconUrl, icon);

        content.setText(item.content);
        // Selected marks unread items, so the layout can style them differently.
        itemView.setSelected(!item.read);
    }

    @Override public void onClick(View v) {
        if(listener != null) {
            Object tag = itemView.getTag();
            if (tag instanceof NotificationItem) {
                NotificationItem item = (NotificationItem) tag;
                listener.onNotificationClick(item);
            }
        }
    }
}
