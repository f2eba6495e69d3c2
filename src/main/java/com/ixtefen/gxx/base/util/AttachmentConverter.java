/*
 * Turns forum attachments into editor items, keeping only image attachments that have a URL, in
 * their original order.
 */
package com.ixtefen.gxx.base.util;

import com.ixtefen.gxx.game.forum.edit.AttachmentUIData;
import com.ixtefen.gxx.game.forum.edit.ImageAttachmentUIData;
import com.ixtefen.gxx.protocol.gson.forum.AttachmentData;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum service's attachments as the editors show them: its images (the other kinds are shown
 * in the text of the post).
 */
public final class AttachmentConverter {
    private AttachmentConverter() {
    }

    /**
     * A null list gives an empty list, never null; e.g. [image with url u1, a file, image without
     * url] gives one item, for u1.
     */
    public static List<AttachmentUIData> convert(List<AttachmentData> attachments) {
        List<AttachmentUIData> converted = new ArrayList<AttachmentUIData>();
        if (attachments != null) {
            for (AttachmentData attachment : attachments) {
                if ("image".equals(attachment.type) && attachment.image_url != null) {
                    converted.add(new ImageAttachmentUIData(attachment.image_url));
                }
            }
        }
        return converted;
    }
}
