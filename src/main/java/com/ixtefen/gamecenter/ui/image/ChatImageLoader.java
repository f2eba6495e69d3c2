package com.ixtefen.gamecenter.ui.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.ui.chat.message.ImageMessage;
import com.ixtefen.gamecenter.ui.chat.message.MessageItem;

import java.util.List;

/**
 * Loads the (first) stored image of a chat image message in the background and hands it to the
 * callback on the main thread; null when the message has no stored image.
 */
public final class ChatImageLoader {
    /** Told of the loaded image, or of null. */
    public interface Callback {
        void onImageLoaded(Bitmap bitmap);
    }

    private ChatImageLoader() {
    }

    public static void loadImage(final ImageMessage message, final Callback callback) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<MessageItem> items = message.getImageItems();
                final Bitmap bitmap = items.isEmpty() ? null : ImageLoader.decode(
                        StorageManager.getInstance().getImagePath(items.get(0).imageId),
                        ScreenInfo.screenWidth, ScreenInfo.screenHeight);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(bitmap);
                    }
                });
            }
        });
    }
}
