/*
 * Copies an image file into a "GameCenter" folder of the public pictures directory, named after
 * the message's image id. It then asks the media scanner to index the copy and reports either the
 * path or a failure through ErrorReporter. As a Runnable it can be handed to an executor, and it
 * uses the view only for its context.
 */
package com.ixtefen.gamecenter.image;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.chat.message.MessageItem;
import com.ixtefen.gas.R;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.logging.core.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a stored chat image to the device's pictures folder (GameCenter/&lt;file id&gt;.jpg), tells
 * the media scanner, and says where it went.
 */
final class CommandHandler implements Runnable {
    private final GGChatSessionImageBrowserView view;
    private final String file;
    private final MessageItem item;

    CommandHandler(GGChatSessionImageBrowserView view, String file, MessageItem item) {
        this.view = view;
        this.file = file;
        this.item = item;
    }

    @Override
    public void run() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GameCenter");
        // Saving the same image id again writes to the same name and overwrites the earlier copy.
        File target = new File(dir, item.imageId + ".jpg");
        try {
            // The folder is created only when it is missing; failing to create it takes the same
            // error path as a failed copy.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    // Copies in 8 KB chunks until read returns -1 at the end of the file.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            // The scan, which makes the new file appear in galleries, is sent only after both
            // streams are closed.
            view.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            ErrorReporter.getInstance().show(ResourceUtils.getFormattedString(R.string.com_ixtefen_gamecenter_label_image_saved, target.getPath()));
        } catch (IOException e) {
            // Any IOException, whether from a missing source, an unwritable target or a failed
            // close, is logged and shown as the save failure message.
            Logger.log(e);
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_label_image_save_failed);
        }
    }
}
