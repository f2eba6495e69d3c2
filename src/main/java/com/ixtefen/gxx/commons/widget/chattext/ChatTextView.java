/*
 * Read-only text view that shows emoticon spans and clickable URL spans. It keeps their listeners
 * in line with whatever text is currently shown. setText detaches the spans of the old text and
 * attaches those of the new one, while setOnUrlClickListener rebinds the URL spans already on
 * screen. When an emoticon image loads, onEmoticonLoaded removes and re-adds that span so the text
 * is laid out again.
 */
package com.ixtefen.gxx.commons.widget.chattext;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.ixtefen.gxx.commons.widget.GGTextView;

public class ChatTextView extends GGTextView
        implements EmoticonSpan.EmoticonLoadListener
{

    public ChatTextView(Context context) {
        super(context);
        configure();
    }

    public ChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public ChatTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure();
    }

    /**
     * Auto-linking is turned off, so only URL spans already in the text act as links. The movement
     * method passes taps to clickable spans.
     */
    private void configure() {
        setAutoLinkMask(0);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Kept so that text set later also gets the listener through attachSpans.
     */
    private UrlSpan.UrlClickListener urlClickListener;

    /**
     * Applies the listener to the text already shown, as well as to any text set afterwards.
     */
    public void setOnUrlClickListener(UrlSpan.UrlClickListener listener) {
        urlClickListener = listener;
        CharSequence text = getText();
        if (!TextUtils.isEmpty(text) && text instanceof Spannable) {
            bindUrlSpans((Spannable)text);
        }
    }

    //region setText

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The buffer type is always forced to editable, whatever the caller asks for.
        // onEmoticonLoaded needs an Editable to remove and re-add spans.
        type = BufferType.EDITABLE;

        //detach from old spans if any
        CharSequence oldText = getText();
        if (!TextUtils.isEmpty(oldText) && oldText instanceof Spannable) {
            detachSpans((Spannable) oldText);
        }

        // Text that is not Spannable goes through unchanged, so plain strings get no span
        // handling.
        if (!TextUtils.isEmpty(text) && text instanceof Spannable) {
            attachSpans((Spannable)text);
        }

        super.setText(text, type);
    }

    protected void detachSpans(Spannable text) {
        EmoticonSpan[] emoticonSpans = text.getSpans(0, text.length(), EmoticonSpan.class);
        if (emoticonSpans != null) {
            for (EmoticonSpan span : emoticonSpans) {
                span.clearListener(this);
            }
        }

        EmoticonTextWatcher[] watchers = text.getSpans(0, text.length(), EmoticonTextWatcher.class);
        if (watchers != null) {
            for (EmoticonTextWatcher w : watchers) {
                text.removeSpan(w);
            }
        }

        // URL spans lose their listener, so old text that is still held elsewhere stops calling
        // back into this view.
        UrlSpan[] urlSpans = text.getSpans(0, text.length(), UrlSpan.class);
        if (urlSpans != null) {
            for (UrlSpan span : urlSpans) {
                span.setClickListener(null);
            }
        }
    }

    protected void attachSpans(Spannable text) {
        EmoticonSpan[] emoticonSpans = text.getSpans(0, text.length(), EmoticonSpan.class);
        if (emoticonSpans != null) {
            for (EmoticonSpan span : emoticonSpans) {
                span.setListener(this);
                if (!span.isLoaded()) {
                    span.load(getContext());
                }
            }
        }

        // Watcher spans are removed and, unlike in the edit field, none is added, so the shown
        // text has no edit watcher.
        EmoticonTextWatcher[] wathers = text.getSpans(0, text.length(), EmoticonTextWatcher.class);
        if (wathers != null) {
            for (EmoticonTextWatcher w : wathers) {
                text.removeSpan(w);
            }
        }

        bindUrlSpans(text);
    }

    private void bindUrlSpans(Spannable text) {
        UrlSpan[] urlSpans = text.getSpans(0, text.length(), UrlSpan.class);
        if (urlSpans != null) {
            for (UrlSpan span : urlSpans) {
                span.setClickListener(urlClickListener);
            }
        }
    }

    //endregion

    @Override
    public void onEmoticonLoaded(EmoticonSpan span) {
        if (span != null) {
            CharSequence text = getText();
            // Only an Editable text allows spans to be removed and re-added, which setText always
            // ensures.
            if (!TextUtils.isEmpty(text) && text instanceof Editable) {
                Editable editableText = (Editable)text;
                int start = editableText.getSpanStart(span);
                if (start != -1) {
                    int end = editableText.getSpanEnd(span);
                    int flags = editableText.getSpanFlags(span);

                    //remove and reapply the span with its flags so it gets redrawn
                    editableText.removeSpan(span);
                    // Re-applying the span with its original range and flags makes the layout
                    // measure it again with the loaded drawable.
                    editableText.setSpan(span, start, end, flags);
                }
            }
        }
    }

}
