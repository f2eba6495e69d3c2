/*
 * A row for a message type the app cannot show. The bubble holds a text view with a fixed
 * placeholder label in the secondary text color, and setText replaces that label with the
 * message's emoji text. The two-argument constructor makes the row left-aligned.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;
import com.ixtefen.gamecenter.ui.control.BTEmojiTextView;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

public class BBRemoteUnsupportedItemUIView extends BBBaseItemUIView
{
    private BTEmojiTextView textView;

    public BBRemoteUnsupportedItemUIView(Context context)
    {
        super(context);
    }

    public BBRemoteUnsupportedItemUIView(Context context, int alignment)
    {
        super(context, Gravity.LEFT);
    }

    public BBRemoteUnsupportedItemUIView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final View createContentView(Context context)
    {
        this.textView = new BTEmojiTextView(context);
        this.textView.setTextColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_secondary_text_color));
        this.textView.setText(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_type_unsupported));
        return this.textView;
    }

    public void setText(ChatMessage message)
    {
        this.textView.setEmojiText(message);
    }

    @Override
    protected final void setBubbleWidth(int width)
    {
        // The text view already exists here because base setup calls createContentView before
        // setBubbleWidth. The base version does nothing, so super is not needed.
        this.textView.setMaxWidth(width);
    }

    @Override
    public View getClickableView()
    {
        return this.textView;
    }
}
