/*
 * ImageTarget subclass with no behaviour of its own: it registers itself as pending and reports
 * success or error exactly as its parent does.
 */
package com.ixtefen.gamecenter.broadcast;

import android.content.Context;

import com.ixtefen.gamecenter.ui.chat.session.ChatPresenter;

/** The screenshot file of a send request, read from the device; sent as ImageTarget sends a picture. */
final class ScreenshotCallback extends ImageTarget {
    ScreenshotCallback(SendChatReceiver receiver, ChatPresenter presenter, String text, Context context) {
        super(receiver, presenter, text, context);
    }
}
