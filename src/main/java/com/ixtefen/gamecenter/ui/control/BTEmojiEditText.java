/*
 * An EditText that keeps emoticon spans pointed at itself as their callback host, keeps its own
 * EmojiSpanWatcher attached to its text, and handles paste from the chat clipboard. setText
 * detaches callbacks and watcher spans from the old text before attaching them to the new text.
 * refreshSpan is how an emoticon span asks to be redrawn. A paste first consults ChatClipboard and
 * falls back to the normal paste only when nothing was handled.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;

public class BTEmojiEditText extends EditText implements EmoticonHost{
    
    private EmojiSpanWatcher spanWatcher;
    
    public BTEmojiEditText(Context context) {
        super(context);
        init();
    }

    public BTEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BTEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        // The same watcher is registered as a TextWatcher here and is also attached as a span over
        // the text in setText.
        spanWatcher = new EmojiSpanWatcher(this);
        addTextChangedListener(spanWatcher);
    }

    /**
     * Unset {@link EmoticonSpan}'s callback on the old text. Then set the callback when the span is
     * being set
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        Editable originalText = null;
        try {
            // Any exception from getText is swallowed, which leaves originalText null and skips
            // the cleanup of the old text.
            originalText = getText();
        } catch (Exception e) {
        }
        
        if (!TextUtils.isEmpty(originalText)) {
            EmoticonSpan[] previousEmoticonSpans = originalText.getSpans(0, originalText.length(), EmoticonSpan.class);
            if (null != previousEmoticonSpans) {
                for (EmoticonSpan span : previousEmoticonSpans) {
                    // Clearing the callback stops spans from the old text from refreshing this
                    // view after it is replaced.
                    span.setCallback(null);
                }
            }

            EmojiSpanWatcher[] previousSpanWatchers = originalText.getSpans(0, originalText.length(), EmojiSpanWatcher.class);
            if (null != previousSpanWatchers) {
                for (EmojiSpanWatcher watcher : previousSpanWatchers) {
                    originalText.removeSpan(watcher);
                }
            }
        }
        
        CharSequence transformedText = text;
        if (!TextUtils.isEmpty(text)) {
            if (!(text instanceof Spannable)) {
                // Plain text is wrapped so that span callbacks and the watcher span can be
                // attached to it.
                transformedText = new SpannableString(text);
            }

            Spannable spannableText = (Spannable) transformedText;
            EmoticonSpan[] currentSpans = spannableText.getSpans(0, spannableText.length(), EmoticonSpan.class);
            if (null != currentSpans) {
                for (EmoticonSpan span : currentSpans) {
                    span.setCallback(this);
                }
            }

            // Watcher spans carried in by the incoming text are stripped, so this view's watcher
            // is the only one attached.
            EmojiSpanWatcher[] currentSpanWatchers = spannableText.getSpans(0, spannableText.length(), EmojiSpanWatcher.class);
            if (null != currentSpanWatchers) {
                for (EmojiSpanWatcher watcher : currentSpanWatchers) {
                    spannableText.removeSpan(watcher);
                }
            }

            // INCLUSIVE_INCLUSIVE lets the watcher span grow with text typed at either end, so it
            // keeps covering the whole text. Priority 100, shifted into the priority bits, orders
            // it ahead of lower-priority spans.
            spannableText.setSpan(spanWatcher, 0, spannableText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    | (100 << Spannable.SPAN_PRIORITY_SHIFT));
        }
        
        super.setText(transformedText, type);
    }
    
    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = false;
        
        switch (id) {
            // Cut is not consumed here, so it falls through to the default handling.
            case android.R.id.cut:
                consumed = false;
                break;

            case android.R.id.paste:

                consumed = onTextPaste();
                break;
        }
        // Anything not consumed here, including a paste the clipboard logic declined, goes to the
        // default TextView handling.
        return consumed ? true : super.onTextContextMenuItem(id);
    }
    
    /**
     * @return true if an object being pasted
     */
    private boolean onTextPaste() {

        boolean pasted = false;
        Object clipboardObject = ChatClipboard.getInstance().peek();
        if (null == clipboardObject) {
            pasted = false;
        }
        else if (ChatClipboard.getInstance().isLocal() || !(clipboardObject instanceof ChatMessage)) {
            // A local clipboard, or content that is not a ChatMessage, posts a "paste_chat" event
            // and suppresses the default paste.
            EventBus.getInstance().post("paste_chat", new FullImageEvent());
            pasted = true;
        }
        else {
            ChatMessage msg = (ChatMessage) clipboardObject;
            // A ChatMessage is inserted only when its sender matches the clipboard owner;
            // otherwise pasted stays false and the system paste runs.
            if (msg.getSenderId().equals(ChatClipboard.getInstance().getOwnerId())) {
                pasted = true;
                insertChatMessage(msg);
            }
        }

        return pasted;
    }
    
    private void insertChatMessage(ChatMessage msg) {
        if (null == msg || TextUtils.isEmpty(msg.getContent())) {
            return;
        }

        int selectStart = getSelectionStart();
        int selectEnd = getSelectionEnd();

        Editable editable = null;
        try {
            editable = getText();
        }
        catch (Exception e) {}
        if (editable == null) {
            // With no editable text, the message replaces the content and the cursor moves to its
            // end.
            setText(msg.getContent(), BufferType.EDITABLE);
            setSelection(msg.getContent().length());
        }
        else {
            // The position before cursor
            int startPos = Math.min(selectStart, selectEnd);
            // The position after cursor
            int endPos = Math.max(selectStart, selectEnd);

            editable.replace(startPos, endPos, msg.getContent(), 0, msg.getContent().length());
        }
    }

    @Override
    public final void refreshSpan(EmoticonSpan span) {
        if (null == span) {
            return;
        }

        Editable editableText = getText();
        if (!TextUtils.isEmpty(editableText)) {
            int startPos = editableText.getSpanStart(span);
            if (-1 != startPos) {
                int endPos = editableText.getSpanEnd(span);
                int flags = editableText.getSpanFlags(span);
                
                // Removing the span and setting it again with the same range and flags makes the
                // text notify its watchers, so the span is redrawn. A span not found in the text
                // (start -1) is ignored.
                editableText.removeSpan(span);
                editableText.setSpan(span, startPos, endPos, flags);
            }
        }
    }
    
}
