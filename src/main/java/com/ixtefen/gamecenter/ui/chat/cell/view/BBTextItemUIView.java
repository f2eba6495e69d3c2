/*
 * Shows a single chat text message in a bubble, using one multi-line emoji text view that is set
 * up once with the chat text style, link detection and clickable links. The base class asks for
 * the content view and for width updates, and callers then push the text and the text and link
 * colors through the setters.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;
import com.ixtefen.gamecenter.ui.control.BTEmojiTextView;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

public class BBTextItemUIView extends BBBaseItemUIView {		
	
	/**
	 * Created in createContentView; setBubbleWidth, setText and setTextColorWithLinkColor all use
	 * it, so they depend on that method having run.
	 */
	private BTEmojiTextView textView;

	public BBTextItemUIView(Context context) {
		super(context);
		
	}  
	
	public BBTextItemUIView(Context context, int type){
		super(context, type);
		
	}	
	
	@Override
	protected final View createContentView(Context context) {
		textView = new BTEmojiTextView(context);
		textView.setSingleLine(false);
		textView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setTextAppearance(context, R.style.com_ixtefen_gamecenter_buddy_chat_text);
		textView.setTextColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_default_text));
		textView.enableLinkify();
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		int textPadding = Dimens.textPadding;
		textView.setPadding(textPadding, textPadding, textPadding, textPadding);
		return textView;
	}
	
	@Override
	protected final void setBubbleWidth(int width) {
		// The bubble width becomes the text view's maximum width, so longer text wraps onto more
		// lines instead of widening the bubble.
		textView.setMaxWidth(width);
	}
	
	public void setText(ChatMessage message){
		// Links are made clickable again before each new text is set.
		textView.setLinksClickable(true);
		textView.setEmojiText(message);
	}
	
	/**
	 * Passes both colors straight to the text view, which applies them together.
	 */
	public void setTextColorWithLinkColor(int textColor, int linkColor) {
		textView.setTextColorWithLinkColor(textColor, linkColor);
		
	}

	@Override
	public View getClickableView() {
		return this.getBubbleLayout();
	}

	@Override
	protected final boolean isFixedWidth() {
		return true;
	}

}
