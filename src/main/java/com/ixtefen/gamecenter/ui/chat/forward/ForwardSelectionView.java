package com.ixtefen.gamecenter.ui.chat.forward;

import android.content.Context;

import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;

/**
 * Content of the forward target chooser. Written for the image browser's forward: it holds the
 * screen's result mode, and going back gives the forward up (the item leaves the clipboard); the
 * list of targets belongs to the chat issue.
 */
public class ForwardSelectionView extends BBBaseActionView {
    private final GGForwardSelectionActivity activity;
    private boolean awaitingResult;

    public ForwardSelectionView(Context context, GGForwardSelectionActivity activity) {
        super(context);
        this.activity = activity;
    }

    public void setAwaitingResult(boolean awaitingResult) {
        this.awaitingResult = awaitingResult;
    }

    /** Back without a target chosen: nothing is forwarded. */
    public void handleBack() {
        ChatClipboard.getInstance().setForwardItem(null);
        if (awaitingResult) {
            activity.setResult(android.app.Activity.RESULT_CANCELED);
        }
    }

    /** The view holds nothing that outlives the screen. */
    public void release() {
    }
}
