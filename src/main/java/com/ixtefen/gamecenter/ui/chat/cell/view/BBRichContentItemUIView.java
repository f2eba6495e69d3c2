/*
 * Builds one bubble's content from a rich content message by stacking a view for each text, image
 * and sticker item in a vertical LinearLayout. createContentView makes that container,
 * setBubbleWidth records the width cap, and setRichContent walks the message's items in order,
 * creating and appending a child view for each. Image items start with a placeholder and are
 * filled by ChatImageLoader through a callback that holds the view weakly and knows the image's
 * position. Image views share one layout params object until clearViews drops it, and
 * useCommonImage decides both the image view kind and whether a bubble is drawn.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;
import com.ixtefen.gamecenter.ui.chat.message.ImageMessage;
import com.ixtefen.gamecenter.ui.chat.message.RichContentMessage;
import com.ixtefen.gamecenter.ui.chat.item.ChatItem;
import com.ixtefen.gamecenter.ui.control.BTEmojiTextView;
import com.ixtefen.gamecenter.ui.control.GGPorterShapeImageView;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;
import com.ixtefen.gamecenter.ui.image.ChatImageLoader;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

/**
 * Shows every text, image and sticker item of a single rich content message
 * as its own view inside one vertical container.
 */
public class BBRichContentItemUIView extends BBBaseItemUIView {	

	private LinearLayout container;

	/**
	 * Used as the minimum width and height of every image view and as the square size stickers are
	 * resized to.
	 */
	private static final int minImageSize = 15*Dimens.iconUnit;

	/**
	 * Copied into each text and image view as it is built, so views built before setBubbleWidth
	 * runs get the value held at that time.
	 */
	int maxWidth;

	/**
	 * Created by the first image view built after clearViews and then handed to every later image
	 * view of the same message.
	 */
	private LinearLayout.LayoutParams imageLayoutParams;

	OnImageClickListener onImageClickListener;

	/**
	 * True gives plain image views and a bubble; setRichContent sets it to false for shaped-image
	 * messages, which switches to shaped views and turns the bubble off through hasBubble.
	 */
	private boolean useCommonImage = true;

	public BBRichContentItemUIView(Context context) {
		super(context);
	}  

	public BBRichContentItemUIView(Context context, int type) {
		super(context, type);
	}

	public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
		this.onImageClickListener = onImageClickListener;
	}

	@Override
	protected final View createContentView(Context context) {
		container = new LinearLayout(context);
		container.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);	
		return container;
	}

	@Override
	protected final void setBubbleWidth(int width) {
		maxWidth = width;
	}

	/**
	 * setRichContent only appends children, so reusing this view for another message needs this
	 * call first; resetting the params means the next message's first image gets fresh params
	 * without a top margin.
	 */
	public final void clearViews() {
		container.removeAllViews();
		imageLayoutParams = null;
	}

	private ImageView getCommonImageView() {
		ImageView imageView = new ImageView(getContext());
		// The first call creates the params with no margin; each later call sets a top margin of
		// paddingUnit on that same shared object.
		if(imageLayoutParams == null)
			imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		else
			imageLayoutParams.setMargins(0, paddingUnit, 0, 0);
		imageView.setLayoutParams(imageLayoutParams);
		imageView.setMaxWidth(maxWidth);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setMinimumWidth(minImageSize);
		imageView.setMinimumHeight(minImageSize);
		return imageView;
	}

	/**
	 * Shape mask and outline background follow alignment: Gravity.RIGHT picks the right-hand
	 * drawables and any other value picks the left-hand ones.
	 */
	private ImageView getShapedImageView() {
		GGPorterShapeImageView imageView = new GGPorterShapeImageView(getContext());
		if(imageLayoutParams == null)
			imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageLayoutParams);
		imageView.setMaxWidth(maxWidth);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setMinimumWidth(minImageSize);
		imageView.setMinimumHeight(minImageSize);
		imageView.setShape(alignment == Gravity.RIGHT ? R.drawable.bck_chatpop_right : R.drawable.bck_chatpop_left);
		imageView.setBackgroundResource(alignment == Gravity.RIGHT ? R.drawable.bck_chatpopoutline_right : R.drawable.bck_chatpopoutline_left);
		return imageView;
	}

	@Override
	public View getClickableView() {
		return this.getBubbleLayout();
	}

	@Override
	protected final boolean isFixedWidth() {
		return true;
	}

	@Override
	protected final boolean hasBubble() {
		return this.useCommonImage;
	}

	/**
	 * The mode is set and the bubble background refreshed before any child is added, so hasBubble
	 * already reports the new mode. Types 11, 0 and 1 map to sticker, text and image, and any
	 * other type is skipped. An exception is logged and stops the loop, leaving the children added
	 * so far in place.
	 */
	public final void setRichContent(RichContentMessage richContent) {
		try {
			this.useCommonImage = !richContent.isShapedImage();
			updateBubbleBackground();
			int imageIndex = 0;
			for(ChatItem item : richContent.getItems()) {
				switch(item.getType()) {
				case 11:{
					View emojiView = createEmojiView(((StickerItem)item));
					container.addView(emojiView);
					break;
				}
				case 0:{
					BTEmojiTextView textView = createTextView((ChatMessage) item);
					// createTextView returns null for a missing message or empty text, so such
					// items add nothing.
					if(textView != null)
						container.addView(textView);
					break;
				}
				case 1:{
					ImageView imageView = this.useCommonImage ? getCommonImageView() : getShapedImageView();
					imageView.setImageResource(R.drawable.com_ixtefen_gamecenter_image_placeholder);
					WeakReference<ImageView> weakImageHolder = new WeakReference<ImageView>(imageView);
					ImageMessage image = (ImageMessage) item;
					// imageIndex counts only image items: for text, image, sticker, image the two
					// images get indexes 0 and 1.
					ChatImageLoader.loadImage(image, new ImageLoadCallback(this, weakImageHolder, imageIndex++));
					container.addView(imageView);
					break;
				}
				default:break;
				}				
			}
		} catch (Exception e) {
			com.logging.core.Logger.error(e);
		}
	}

	/**
	 * Returns null when there is no text to show. Colors are applied after the text is set:
	 * right-aligned bubbles get white text and links, others black text with the remote link color
	 * resource.
	 */
	BTEmojiTextView createTextView(ChatMessage message) {
		if(message == null || TextUtils.isEmpty(message.getText()))
			return null;
		BTEmojiTextView textView = new BTEmojiTextView(getContext());
		textView.setSingleLine(false);
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setTextAppearance(getContext(), R.style.com_ixtefen_gamecenter_buddy_chat_text);
		textView.setTextColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_default_text));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		int textPadding = Dimens.textPadding;
		textView.setPadding(textPadding, textPadding, textPadding, textPadding);
		textView.setMaxWidth(maxWidth);
		textView.enableLinkify();
		textView.setEmojiText(message);
		if(alignment == Gravity.RIGHT)
			textView.setTextColorWithLinkColor(Color.WHITE, Color.WHITE);
		else
			textView.setTextColorWithLinkColor(Color.BLACK, ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_chat_remote_link_color));
		return textView;
	}

	/**
	 * Stickers are read from the app's emoticons asset folder by file name and always use the
	 * common image view, even in shaped mode, so they share the same layout params as images.
	 */
	View createEmojiView(StickerItem sticker) {
		ImageView imageView = getCommonImageView();
		Picasso
		.with(getContext())
		.load("file:///android_asset/emoticons/"+sticker.getFileName())
		.resize(minImageSize, minImageSize)
		.centerInside()
		.placeholder(R.drawable.com_ixtefen_gamecenter_image_placeholder)
		.into(imageView);
		return imageView;
	}

}
