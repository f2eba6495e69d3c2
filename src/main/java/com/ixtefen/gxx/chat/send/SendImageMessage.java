/*
 * Builds the local chat data for an outgoing image message. The image comes from the first set
 * source: a content uri, a non-empty byte array or a file path. It is compressed into the image
 * directory, and the compressed file's path goes onto a new image data object with a fresh local
 * id. When no image results, an error Observable is returned instead.
 */
package com.ixtefen.gxx.chat.send;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.logging.core.Logger;
import com.ixtefen.gxx.base.task.TaskEnvironment;
import com.ixtefen.gxx.chat.data.GameImageChatUIData;
import com.ixtefen.gxx.chat.data.ImageChatUIData;
import com.ixtefen.gxx.commons.config.FeatureFlags;
import com.ixtefen.gxx.commons.util.ImageUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import rx.Observable;

public class SendImageMessage extends BaseSendMessage<GameImageChatUIData> {

    private final Uri imageUri;
    private final byte[] imageBytes;
    private final String imagePath;

    public SendImageMessage(long senderId, String senderName, String senderAvatar, String senderAvatarKey, Uri imageUri, byte[] imageBytes, String imagePath) {
        super(senderId, senderName, senderAvatar, senderAvatarKey);
        this.imageUri = imageUri;
        this.imageBytes = imageBytes;
        this.imagePath = imagePath;
    }

    @Override
    public Observable<GameImageChatUIData> buildMessage(final TaskEnvironment env) {
        ImageUtils.CompressResult cached = null;

        // A uri that is set but can't be opened does not fall back to the bytes or the path;
        // cached stays null and the error below is returned.
        if (imageUri != null) {
            ParcelFileDescriptor fd = null;
            try {
                fd = env.appContext.getContentResolver().openFileDescriptor(imageUri, "r");
            } catch (FileNotFoundException e) {
                Logger.logException(e);
            }
            if (fd != null) {
                // copy the content behind the uri into a local file before compressing it
                final FileInputStream in = new FileInputStream(fd.getFileDescriptor());
                final String fk = env.fileStore.generateFileName();
                // The temp copy gets a generated name; the streams are closed once writeFile
                // returns, and a close failure is ignored.
                final String cachedFile = env.fileStore.writeFile(env.fileStore.getTempDir(), fk, in);
                try {
                    in.close();
                    fd.close();
                } catch (IOException e) {
                    // ignore
                }
                cached = ImageUtils.compress(cachedFile, env.fileStore.getImageDir(), true);
            }
        } else if (imageBytes != null && imageBytes.length > 0) {
            cached = ImageUtils.compress(imageBytes, env.fileStore.getImageDir(), true);
        } else if (imagePath != null) {
            cached = ImageUtils.compress(imagePath, env.fileStore.getImageDir(), true);
        }

        if (cached == null) {
            return Observable.error(new RuntimeException("no image provided"));
        }

        // The id is taken only once an image exists, and the same value is used for the message
        // and its embedded image data.
        long serviceMsgId = FeatureFlags.nextLocalId();
        final GameImageChatUIData chatData = new GameImageChatUIData(serviceMsgId, senderId, senderName, senderAvatar, senderAvatarKey);
        chatData.image = new ImageChatUIData(serviceMsgId);
        chatData.image.imageUrl = cached.path;
        return Observable.just(chatData);
    }
}
