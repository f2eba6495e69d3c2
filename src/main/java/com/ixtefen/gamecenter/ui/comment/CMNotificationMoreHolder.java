/*
 * Holder for the loading row at the end of a notification list. It loads the progress animation
 * once, when the holder is built, and restarts it on every bind, so the spinner runs whenever the
 * row is shown.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;
import com.ixtefen.android.gm.libcomment.ui.notilist.GMNotificationMoreHolder;
import com.ixtefen.gamecenter.R;

public class CMNotificationMoreHolder extends GMNotificationMoreHolder
{

    public static GMNotificationMoreHolder create(ViewGroup viewgroup)
    {
        // attachToRoot is false; the list adds the row, and the parent only supplies layout
        // parameters.
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.com_ixtefen_gamecenter_comment_notification_list_item_more, viewgroup, false);
        return new CMNotificationMoreHolder(view);
    }

    private CMNotificationMoreHolder(View view)
    {
        super(view);
        progressView = (ImageView)view.findViewById(R.id.iv_progress);
        // Loaded once per holder and reused for each bind, so binding never reloads the resource.
        progressAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.com_ixtefen_gamecenter_progress_anim);
    }

    @Override
    protected final void bind(NotificationItem notificationitem)
    {
        super.bind(notificationitem);
        // reset plus clearAnimation restarts the spinner from its first frame on a recycled row
        // instead of continuing an earlier run.
        progressAnimation.reset();
        progressView.clearAnimation();
        progressView.startAnimation(progressAnimation);
    }

    private final Animation progressAnimation;
    private final ImageView progressView;
}
