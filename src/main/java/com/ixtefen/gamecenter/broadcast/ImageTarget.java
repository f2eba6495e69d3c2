/*
 * Picasso target for a send request. Once the picture loads, it sends the picture and then any
 * non-empty text through the ChatPresenter, and reports "success" through SendChatReceiver. If
 * loading fails, it reports "error" with "error_unknown" instead.
 */
package com.ixtefen.gamecenter.broadcast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ixtefen.gamecenter.ui.chat.session.ChatPresenter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The picture of a send request: it goes to the chat, with the request's text after it, and the
 * page hears "success"; a picture that can't be had answers "error". Kept until then (the image
 * loader holds its targets weakly).
 */
class ImageTarget implements Target {
    /**
     * Holds a strong reference from construction until one of the two callbacks removes it; equals
     * is not overridden, so entries are matched by identity.
     */
    private static final Set<ImageTarget> PENDING = Collections.synchronizedSet(new HashSet<ImageTarget>());
    private final SendChatReceiver receiver;
    private final ChatPresenter presenter;
    private final String text;
    private final Context context;

    ImageTarget(SendChatReceiver receiver, ChatPresenter presenter, String text, Context context) {
        this.receiver = receiver;
        this.presenter = presenter;
        this.text = text;
        // The application context is kept, so the waiting target holds no activity.
        this.context = context.getApplicationContext();
        PENDING.add(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        PENDING.remove(this);
        // The picture is sent before the text, so the text follows it in the chat.
        presenter.sendImage(bitmap);
        if (!TextUtils.isEmpty(text)) {
            presenter.sendText(text);
        }
        receiver.sendCallback(context, "success", null);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        PENDING.remove(this);
        receiver.sendCallback(context, "error", "error_unknown");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
