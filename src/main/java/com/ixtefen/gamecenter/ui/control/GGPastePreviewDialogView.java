/*
 * A vertical LinearLayout that builds a preview of content about to be pasted, adding one child
 * view per piece in the order the methods are called. addMessages walks a message group and turns
 * item type 0 into an emoji text view, type 1 into an image loaded through ChatImageLoader, and
 * type 11 into a sticker from the app assets; it skips every other type. addLocalImage, setText
 * and setContact each append a single image, text or contact block. Image children come from
 * getCommonImageView, so they share one LayoutParams object and are all capped at maxImageWidth,
 * as text views are too.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.ui.chat.item.ChatItem;
import com.ixtefen.gamecenter.ui.chat.message.ContactItem;
import com.ixtefen.gamecenter.ui.chat.message.ImageMessage;
import com.ixtefen.gamecenter.ui.chat.message.MessageGroup;
import com.ixtefen.gamecenter.ui.chat.message.TextMessage;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;
import com.ixtefen.gamecenter.ui.image.ChatImageLoader;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.ImageCorners;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;
import com.logging.core.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;

public class GGPastePreviewDialogView extends LinearLayout {
    /**
     * Stickers are resized to a 15 dp square before display.
     */
    private static final int emoticonSize = Dimens.dp * 15;
    private static final int padding = Dimens.defaultPadding;
    /**
     * Screen width less 4 dp. It caps both image and text widths, and RoundedTransformation uses
     * it as the maximum bitmap width.
     */
    static final int maxImageWidth = ScreenInfo.screenWidth - 4 * Dimens.dp;

    private LayoutParams imageLayoutParams;

    public GGPastePreviewDialogView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The outer padding is three times the default padding on every side.
        setPadding(3 * padding, 3 * padding, 3 * padding, 3 * padding);
        setOrientation(VERTICAL);
    }

    /**
     * Returns a new centred ImageView capped at maxImageWidth. Every view it returns holds the
     * same LayoutParams object, which is created on the first call and reused afterwards. Calls
     * after the first set that object's top margin to padding, and the change applies to every
     * view holding it.
     */
    private ImageView getCommonImageView() {
        ImageView imageView = new ImageView(getContext());
        if (imageLayoutParams == null) {
            imageLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            imageLayoutParams.setMargins(0, padding, 0, 0);
        }
        imageLayoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setMaxWidth(maxImageWidth);
        return imageView;
    }

    /**
     * Appends a view for each item in the group. Any exception from an item is logged, and the
     * remaining items are then skipped; views added before the failure stay in the layout.
     */
    public final void addMessages(MessageGroup __messageGroup) {
        try {
            for (ChatItem message : __messageGroup.getItems()) {
                switch (message.getType()) {
                    case 0:
                        TextMessage textMessage = (TextMessage) message;
                        // If the item is null or its text is empty, continue moves on to the next
                        // item without adding a view.
                        if (textMessage == null || TextUtils.isEmpty(textMessage.getText())) {
                            continue;
                        }

                        BTEmojiTextView chatTextView = new BTEmojiTextView(getContext());
                        chatTextView.setSingleLine(false);
                        chatTextView.setLayoutParams(new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT));
                        chatTextView.setTextAppearance(getContext(),
                                R.style.com_ixtefen_gamecenter_buddy_chat_text);
                        chatTextView.setTextColor(ResourceUtils.getColor(
                                R.color.com_ixtefen_gamecenter_default_text));
                        chatTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        // This local variable shadows the field of the same name and holds the
                        // same default padding value.
                        final int padding = Dimens.defaultPadding;
                        chatTextView.setPadding(padding, padding, padding, padding);
                        chatTextView.setMaxWidth(maxImageWidth);
                        chatTextView.setEmojiText(textMessage);
                        chatTextView.enableLinkify();
                        addView(chatTextView);
                        break;

                    // The placeholder shows until ChatImageLoader delivers the image. The callback
                    // gets the ImageView through a WeakReference, so a pending load does not keep
                    // the view from being garbage collected.
                    case 1:
                        ImageMessage imageMessage = (ImageMessage) message;
                        ImageView imageView1 = getCommonImageView();
                        imageView1.setImageResource(R.drawable.com_ixtefen_gamecenter_image_placeholder);

                        @SuppressWarnings("unchecked")
                        final WeakReference<ImageView> imageRef1 =
                            new WeakReference<>(imageView1);
                        ChatImageLoader.loadImage(imageMessage, new ImageLoadCallback(this, imageRef1));
                        addView(imageView1);
                        break;

                    // Loads the sticker file from the assets emoticons folder, scales it to fit
                    // inside an emoticonSize square and shows the placeholder until it is ready.
                    case 11:
                        StickerItem stickerItem = (StickerItem) message;
                        ImageView imageView = getCommonImageView();
                        Picasso.with(getContext())
                                .load("file:///android_asset/emoticons/" + stickerItem.getFileName())
                                .resize(emoticonSize, emoticonSize)
                                .centerInside()
                                .placeholder(R.drawable.com_ixtefen_gamecenter_image_placeholder)
                                .into(imageView);

                        addView(imageView);
                        break;

                    // Other item types produce no view.
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Loads a file path into a rounded image. The transformation gets maxImageWidth and a max
     * height of -1, so only the width is limited. For example, a 2000×1000 file on a screen where
     * maxImageWidth is 1000 is scaled to 1000×500 before its corners are rounded. The error
     * drawable replaces the placeholder if the load fails.
     */
    public final void addLocalImage(String imageUri) {
        ImageView imageView = getCommonImageView();
        imageView.setImageResource(R.drawable.com_ixtefen_gamecenter_image_placeholder);
        Picasso.with(getContext())
                .load(new File(imageUri))
                .placeholder(R.drawable.com_ixtefen_gamecenter_image_placeholder)
                .transform(new RoundedTransformation(ImageCorners.radius, 0, maxImageWidth, -1))
                .error(R.drawable.com_ixtefen_gamecenter_image_error)
                .into(imageView);
        addView(imageView);
    }


    /** Shows a pasted text as a chat shows it. */
    public final void setText(String text) {
        BTEmojiTextView textView = new BTEmojiTextView(getContext());
        textView.setTextAppearance(getContext(), R.style.com_ixtefen_gamecenter_buddy_chat_text);
        textView.setMaxWidth(maxImageWidth);
        textView.setText(EmojiParser.parse(getContext(), text, ""));
        addView(textView);
    }

    /** Shows a contact offered for pasting: the user's picture and name. */
    public final void setContact(ContactItem contact) {
        ImageView avatar = getCommonImageView();
        AvatarLoader.loadUserAvatar(avatar, contact.getUserId(), 0);
        addView(avatar);
        // The name is centred and sits below the avatar, because the layout is vertical.
        TextView name = new TextView(getContext());
        name.setGravity(Gravity.CENTER);
        name.setText(contact.getName());
        addView(name);
    }
}
