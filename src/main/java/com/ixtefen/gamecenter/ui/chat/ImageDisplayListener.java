/*
 * A bus listener that unpacks a full-image event and opens the image browser on the view's
 * context.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.image.GGImageBrowsingActivity;

/**
 * A tapped chat picture ("on_image_display": session key, message id, index of the picture) opens
 * in the image browser.
 */
final class ImageDisplayListener implements BuddyUpdateListener {
    private final GGChatView view;

    ImageDisplayListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        // Only a FullImageEvent whose payload is an Object[] is used. The casts below expect the
        // order String, Long, Integer and throw on any other shape or a shorter array.
        if (data instanceof FullImageEvent && ((FullImageEvent) data).data instanceof Object[]) {
            Object[] image = (Object[]) ((FullImageEvent) data).data;
            GGImageBrowsingActivity.start(view.getContext(), (String) image[0], (Long) image[1], (Integer) image[2]);
        }
    }
}
