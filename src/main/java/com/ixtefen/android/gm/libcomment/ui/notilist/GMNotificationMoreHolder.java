/*
 * Builds the placeholder row shown for a loading entry at the end of the list; it inflates its own
 * layout, passes no listener so the row takes no clicks, and binds nothing.
 */
package com.ixtefen.android.gm.libcomment.ui.notilist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;

public class GMNotificationMoreHolder extends GMNotificationHolder {
    public static GMNotificationMoreHolder create(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.gm_libcomment_list_item_notification_more, parent, false);
        return new GMNotificationMoreHolder(v);
    }

    protected GMNotificationMoreHolder(View itemView) {
        super(itemView, null);
    }

    /**
     * Empty, so no tag or item data is applied to this static row.
     */
    @Override
    protected void bind(NotificationItem item) {

    }
}
