/*
 * Relays shared content into the chat forwarding flow. extra_data_type chooses the payload: 1
 * builds a text message, 2 builds an image message from a file path, and 3 resolves a URL with an
 * app id through an asynchronous UrlShareRequest handled by ShareRelayCallback. Text and image
 * messages are placed on the shared ChatClipboard before GGForwardSelectionActivity is started. An
 * empty text or path simply finishes with nothing forwarded.
 */
package com.ixtefen.gamecenter.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.ui.base.BBBaseActivity;
import com.ixtefen.gamecenter.ui.chat.forward.GGForwardSelectionActivity;
import com.ixtefen.gamecenter.ui.chat.message.ChatImageMessage;
import com.ixtefen.gamecenter.ui.chat.message.ChatTextMessage;
import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;
import com.ixtefen.gamecenter.network.request.share.UrlShareRequest;

public class GGShareRelayActivity extends BBBaseActivity {
    @Override
    protected final void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type defaults to 0, which reaches the default branch and does nothing.
            int dataType = intent.getIntExtra("extra_data_type", 0);
            ChatMessage chatMessage = null;
            switch (dataType) {
                case 1:
                    String text = intent.getStringExtra("extra_text");
                    if (!TextUtils.isEmpty(text)) {
                        chatMessage = new ChatTextMessage(text);
                    }
                    break;

                case 2:
                    String path = intent.getStringExtra("extra_image_path");
                    if (!TextUtils.isEmpty(path)) {
                        chatMessage = new ChatImageMessage(path);
                    }
                    break;

                case 3:
                    String url = intent.getStringExtra("extra_url");
                    int appId = intent.getIntExtra("extra_app_id", 0);
                    // This early return bypasses the finish() call at the end of onInit.
                    if (TextUtils.isEmpty(url) || appId <= 0) {
                        return;
                    }

                    boolean isFromExternal = intent.getBooleanExtra("extra_is_from_external", true);
                    // The loading indicator is shown before the request is sent. chatMessage stays
                    // null in this branch, so nothing is put on the clipboard.
                    showLoading("", false);
                    UrlShareRequest request = new UrlShareRequest(url);
                    request.setCallback(new ShareRelayCallback(this, url, appId, isFromExternal));
                    request.send();
                    break;

                default:
                    break;
            }

            if (chatMessage != null) {
                ChatClipboard.getInstance().setContent(chatMessage);
                GGForwardSelectionActivity.start((Context) this);
            }
        }

        // Reached on every path except the invalid URL case above, including the URL branch right
        // after its request is sent.
        finish();
    }
}
