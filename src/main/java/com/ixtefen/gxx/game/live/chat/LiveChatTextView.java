/*
 * Shows chat content that may carry ChatSpan objects. setText detaches the old text's spans from
 * this view and attaches the new text's spans, loading any not yet loaded, and refreshSpan removes
 * and re-sets a span so it is drawn again. Text is always stored as EDITABLE so refreshSpan has an
 * Editable to work on.
 */
package com.ixtefen.gxx.game.live.chat;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;

import com.ixtefen.gxx.commons.widget.GGTextView;

public class LiveChatTextView extends GGTextView implements ChatSpan.ChatSpanHost {

    public LiveChatTextView(Context context) {
        super(context);
        init();
    }

    public LiveChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveChatTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A mask of 0 turns off automatic link detection, while LinkMovementMethod still lets
        // clickable spans already in the text respond to taps.
        setAutoLinkMask(0);

        final MovementMethod method = LinkMovementMethod.getInstance();
        setMovementMethod(method);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The caller's buffer type is ignored, because refreshSpan only works when getText returns
        // an Editable.
        type = BufferType.EDITABLE;

        CharSequence oldText = getText();
        // Only Spannable text can hold spans, so a plain previous string is skipped.
        if (!TextUtils.isEmpty(oldText) && oldText instanceof Spannable) {
            clearSpans((Spannable) oldText);
        }

        // Non-Spannable text is not wrapped, unlike in LiveChatEditText, so plain strings get no
        // spans attached.
        if (!TextUtils.isEmpty(text) && text instanceof Spannable) {
            attachSpans((Spannable) text);
        }

        super.setText(text, type);
    }

    protected void clearSpans(Spannable text) {
        ChatSpan[] chatSpans = text.getSpans(0, text.length(), ChatSpan.class);
        if (chatSpans != null) {
            for (ChatSpan span: chatSpans) {
                span.removeHost(this);
            }
        }
    }

    protected void attachSpans(Spannable text) {
        ChatSpan[] chatSpans = text.getSpans(0, text.length(), ChatSpan.class);
        if (chatSpans != null) {
            for (ChatSpan span: chatSpans) {
                span.addHost(this);
                if (!span.isLoaded()) {
                    span.load(getContext());
                }
            }
        }
    }

    @Override
    public void refreshSpan(ChatSpan span) {
        if (span != null) {
            CharSequence text = getText();
            // Skips empty text and text that is not Editable, since spans cannot be removed and
            // set again on those.
            if (!TextUtils.isEmpty(text) && text instanceof Editable) {
                Editable editable = (Editable) text;
                // Remove and re-set span
                int spanStart = editable.getSpanStart(span);
                // A start of -1 means the span is not in the current text.
                if (spanStart != -1) {
                    int spanEnd = editable.getSpanEnd(span);
                    int spanFlags = editable.getSpanFlags(span);

                    editable.removeSpan(span);
                    editable.setSpan(span, spanStart, spanEnd, spanFlags);
                }
            }
        }
    }
}
