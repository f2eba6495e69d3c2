/*
 * A static helper that finds where the message's first image is stored and hands that path to the
 * image loader. It relays the decoded bitmap to the caller's callback from the loader's own
 * callback.
 */
package com.ixtefen.gamecenter.ui.image;

import android.graphics.Bitmap;

import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gamecenter.ui.chat.message.ImageMessage;
import com.ixtefen.gamecenter.ui.chat.message.MessageItem;

import java.util.List;

/**
 * Loads the (first) stored image of a chat image message in the background and hands it to the
 * callback on the main thread; null when the message has no readable stored image.
 */
public final class ChatImageLoader {
    /** Told of the loaded image, or of null. */
    public interface Callback {
        void onImageLoaded(Bitmap bitmap);
    }

    /**
     * No instances are made; only the static method is used.
     */
    private ChatImageLoader() {
    }

    public static void loadImage(ImageMessage message, final Callback callback) {
        List<MessageItem> items = message.getImageItems();
        // Only the first image item is used. A message with no image items yields a null path,
        // which is passed to the loader as it is.
        String path = items.isEmpty() ? null : StorageManager.getInstance().getImagePath(items.get(0).imageId);
        ImageLoader.decodeLater(path, new ImageLoader.Callback() {
            @Override
            public void onDecoded(Bitmap bitmap) {
                callback.onImageLoaded(bitmap);
            }
        });
    }
}
