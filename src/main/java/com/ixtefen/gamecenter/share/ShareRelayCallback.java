/*
 * Receives the title found for a shared link, clears the relay screen's loading state, puts a text
 * message on the chat clipboard and opens the forward selection. On failure it clears loading and
 * shows the network error instead.
 */
package com.ixtefen.gamecenter.share;

import android.content.Context;

import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.chat.forward.GGForwardSelectionActivity;
import com.ixtefen.gamecenter.ui.chat.message.ChatTextMessage;
import com.ixtefen.gas.R;

/**
 * The preview of a shared page: its title and address go on the chat clipboard as a text and the
 * forward selection opens (for a share from another app, as a new task).
 */
final class ShareRelayCallback implements BannerDataListener<String> {
    private final GGShareRelayActivity activity;
    private final String url;
    private final boolean isFromExternal;

    ShareRelayCallback(GGShareRelayActivity activity, String url, int appId, boolean isFromExternal) {
        this.activity = activity;
        this.url = url;
        this.isFromExternal = isFromExternal;
    }

    @Override
    public void setData(String title) {
        activity.dismissLoading();
        // When the title equals the link, only the link is sent. Otherwise the title comes first,
        // then a newline, then the link; for example, the title "Match recap" gives "Match recap",
        // a line break and the link.
        ChatClipboard.getInstance().setContent(new ChatTextMessage(title.equals(url) ? url : title + "\n" + url));
        // A share from another app opens the forward screen through startClearTop. One from inside
        // the app uses a plain start.
        if (isFromExternal) {
            GGForwardSelectionActivity.startClearTop(activity);
        } else {
            GGForwardSelectionActivity.start((Context) activity);
        }
    }

    @Override
    public void onError(ErrorEvent error) {
        activity.dismissLoading();
        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
    }
}
