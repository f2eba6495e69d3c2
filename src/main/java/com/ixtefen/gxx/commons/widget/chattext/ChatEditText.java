/*
 * Edit field that keeps EmoticonSpan objects and an EmoticonTextWatcher span in line with whatever
 * text it holds. Each setText first detaches the spans from the old text, which clears this view
 * as their listener and removes watcher spans. It then attaches the spans in the new text: it
 * starts any emoticon image load that is still pending and places the watcher span across the
 * whole text. When an image arrives, onEmoticonLoaded re-applies that one span with the watcher
 * paused, so the text is drawn again. A separate listener can take over cut, copy and paste.
 */
package com.ixtefen.gxx.commons.widget.chattext;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixtefen.gxx.commons.widget.GGEditText;

/**
 * An edit text that resolves EmoticonSpans and attempts to detach listeners from these spans
 * when the text is replaced
 */
public class ChatEditText extends GGEditText
        implements EmoticonSpan.EmoticonLoadListener
{

    /**
     * Must be set with setEmoticonSpanWatcher before any non-empty text is set, or attachSpans
     * throws.
     */
    private EmoticonTextWatcher spanWatcher;

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Swaps the watcher as a text listener, removing the old one first so only one stays
     * registered.
     */
    public void setEmoticonSpanWatcher(EmoticonTextWatcher watcher) {
        if (spanWatcher != null) {
            removeTextChangedListener(spanWatcher);
        }
        spanWatcher = watcher;
        addTextChangedListener(spanWatcher);
    }

    public void setOnTextActionListener(TextActionListener listener) {
        this.actionListener = listener;
    }

    //region setText

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Any exception from getText is swallowed and treated as having no old text to detach.
        Editable oldText = null;
        try {
            oldText = getText();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(oldText)) {
            detachSpans(oldText);
        }

        if (!TextUtils.isEmpty(text)) {
            // Plain strings are wrapped so spans can be read and the watcher span can be added to
            // them.
            if (!(text instanceof Spannable)) {
                text = new SpannableString(text);
            }
            // The spans are attached before super.setText, so the buffer built from this text
            // already carries the watcher span and listeners.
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

        // Watcher spans are stripped from the outgoing text so the old text no longer reports
        // edits.
        EmoticonTextWatcher[] watchers = text.getSpans(0, text.length(), EmoticonTextWatcher.class);
        if (watchers != null) {
            for (EmoticonTextWatcher w : watchers) {
                text.removeSpan(w);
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

        // Any watcher span copied in with the text is removed first, so only this view's own
        // watcher stays attached.
        EmoticonTextWatcher[] watchers = text.getSpans(0, text.length(), EmoticonTextWatcher.class);
        if (watchers != null) {
            for (EmoticonTextWatcher w : watchers) {
                text.removeSpan(w);
            }
        }

        if (spanWatcher == null) {
            throw new ExceptionInInitializerError("supply an emoticon span watcher via setEmoticonSpanWatcher before using");
        }
        // The watcher covers the whole text. EXCLUSIVE_INCLUSIVE lets it grow as text is typed at
        // the end. The value 100 is shifted into the priority bits so the watcher is ordered ahead
        // of lower-priority spans.
        text.setSpan(spanWatcher, 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE | (100 << Spannable.SPAN_PRIORITY_SHIFT));
    }

    //endregion

    //region actions

    public interface TextActionListener {
        boolean onCut(ChatEditText editText);
        boolean onCopy(ChatEditText editText);
        boolean onPaste(ChatEditText editText);
    }

    private TextActionListener actionListener;

    @Override
    public boolean onTextContextMenuItem(int id) {
        // For cut, copy and paste the action listener may return true to consume the action. Every
        // other id, and every action the listener did not take, falls through to the default
        // handling.
        boolean isHandled = false;

        switch (id) {
            case android.R.id.cut:
                if (actionListener != null) {
                    isHandled = actionListener.onCut(this);
                }
                break;
            case android.R.id.copy:
                if (actionListener != null) {
                    isHandled = actionListener.onCopy(this);
                }
                break;
            case android.R.id.paste:
                if (actionListener != null) {
                    isHandled = actionListener.onPaste(this);
                }
                break;
        }
        if (!isHandled) {
            isHandled = super.onTextContextMenuItem(id);
        }
        return isHandled;
    }

    //endregion

    public void insertText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            // The selection may run backwards, so min and max are used below. A selection from 5
            // back to 2 replaces characters 2 to 5.
            int start = getSelectionStart();
            int end = getSelectionEnd();
            Editable editable = null;
            try {
                editable = getText();
            } catch (Exception e) {
            }
            // With no buffer, the text becomes the whole content and the cursor moves to its end.
            if (editable == null) {
                setText(text, BufferType.EDITABLE);
                setSelection(text.length());
            } else {
                // Editing the buffer in place keeps the existing spans and fires the watcher,
                // unlike setText.
                editable.replace(Math.min(start, end), Math.max(start, end), text, 0, text.length());
            }
        }
    }

    //region emoticon load listener

    @Override
    public void onEmoticonLoaded(EmoticonSpan span) {
        if (span != null) {
            Editable text = getText();
            if (!TextUtils.isEmpty(text)) {
                // -1 means the span is no longer in this text, for example after setText replaced
                // it, so nothing is done.
                int start = text.getSpanStart(span);
                if (start != -1) {
                    int end = text.getSpanEnd(span);
                    int flags = text.getSpanFlags(span);

                    //temporarily disable emoticon span watcher
                    EmoticonTextWatcher[] watchers = text.getSpans(0, text.length(), EmoticonTextWatcher.class);
                    // Removing and re-adding a span would otherwise reach the watchers as an edit,
                    // so they are paused for both steps.
                    for (EmoticonTextWatcher w : watchers) {
                        w.setSuspended(true);
                    }
                    //remove and reapply the span with its flags so it gets redrawn
                    text.removeSpan(span);
                    // Re-adding the span with the same range and flags makes the layout query
                    // getSize again now that the drawable exists.
                    text.setSpan(span, start, end, flags);
                    for (EmoticonTextWatcher w : watchers) {
                        w.setSuspended(false);
                    }
                }
            }
        }
    }

    //endregion

}
