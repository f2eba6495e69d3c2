/*
 * Message made of ordered text and picture parts. from parses the stored content as a JSON array
 * of objects and makes one ImageChatUIData or TextChatUIData per element, each carrying the
 * message's id and the element's key. writeContent parcels the count of parts and then each part's
 * full parcel.
 */
package com.ixtefen.gxx.chat.data;

import android.content.Context;
import android.os.Parcel;

import com.ixtefen.gxx.database.model.MessageModel;
import com.logging.core.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A message of several parts, texts and pictures, each with its key.
 */
public class RichChatUIData extends ChatUIData {
    /**
     * Parts keep the array's order. getItems returns this same list, so callers see and change it
     * in place.
     */
    private final List<ChatUIData> items = new ArrayList<ChatUIData>();

    public RichChatUIData(long msgId) {
        super(msgId, TYPE_RICH);
    }

    public List<ChatUIData> getItems() {
        return items;
    }

    /** The parts of the stored content (a JSON array); an unreadable content gives none. */
    public static RichChatUIData from(Context context, MessageModel message, String senderName, String senderAvatar) {
        RichChatUIData data = new RichChatUIData(message.getMsgId());
        try {
            JSONArray parts = new JSONArray(message.getContent());
            for (int i = 0; i < parts.length(); i++) {
                JSONObject part = parts.getJSONObject(i);
                ChatUIData item;
                // Only the type "img" gives a picture. Any other type, or no type at all, becomes
                // a text part: for example, {"type":"video","text":"hi"} becomes a text part
                // reading "hi". optString turns missing fields into empty strings.
                if ("img".equals(part.optString("type"))) {
                    ImageChatUIData image = new ImageChatUIData(message.getMsgId());
                    image.imageUrl = part.optString("url");
                    item = image;
                } else {
                    TextChatUIData text = new TextChatUIData(message.getMsgId());
                    text.text = part.optString("text");
                    item = text;
                }
                item.uniqueKey = part.optString("key");
                data.items.add(item);
            }
        } catch (JSONException e) {
            // A parse failure keeps the parts already added; for example, if the third element is
            // not an object, the result holds two parts.
            Logger.log(e);
        }
        return data;
    }

    @Override
    protected void writeContent(Parcel dest) {
        // The count comes first, so a reader knows how many nested parcels follow.
        dest.writeInt(items.size());
        for (ChatUIData item : items) {
            item.writeToParcel(dest, 0);
        }
    }
}
