/*
 * Chat input that keeps ChatSpan tokens whole and turns its content into a tagged string for
 * sending. It watches its own edits: beforeTextChanged queues any ChatSpan that the coming change
 * overlaps, and afterTextChanged deletes the rest of each queued span's characters. setText
 * detaches the old text's spans from this host and attaches and loads the new ones. refreshSpan
 * re-sets a span in place, insertText adds a span-wrapped token at the selection, and
 * getTaggedText replaces each span with [n] and returns the span texts in the same order.
 */
package com.ixtefen.gxx.game.live.chat;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.util.Dimens;
import com.ixtefen.gxx.commons.widget.GGEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class LiveChatEditText extends GGEditText
        implements TextWatcher, ChatSpan.ChatSpanHost {
    /**
     * Read from a resource in init and used by insertText; getTaggedText takes its own maxLength
     * parameter, which hides this field.
     */
    private int maxLength;
    /**
     * Filled by beforeTextChanged and emptied at the end of each afterTextChanged.
     */
    private List<ChatSpan> removedSpans = new ArrayList<>();

    public LiveChatEditText(Context context) {
        super(context);
        init();
    }

    public LiveChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveChatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Ignore long clicks
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        addTextChangedListener(this);
        maxLength = getResources().getInteger(R.integer.com_ixtefen_gamecenter_live_chat_msg_max_length);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        Editable oldEditable = null;
        // Any exception from getText is swallowed, which leaves oldEditable null, so no spans are
        // cleared.
        try {
            oldEditable = getText();
        } catch (Exception ignored) {}
        if (!TextUtils.isEmpty(oldEditable)) {
            clearSpans(oldEditable);
        }

        final CharSequence newText;
        // Non-Spannable text is wrapped so the Spannable cast below holds; null or empty text is
        // passed on unchanged.
        if (!TextUtils.isEmpty(text)) {
            if (!(text instanceof Spannable)) {
                newText = new SpannableString(text);
            } else {
                newText = text;
            }

            attachSpans((Spannable) newText);
        } else {
            newText = text;
        }

        super.setText(newText, type);
    }

    protected void clearSpans(Spannable text) {
        ChatSpan[] chatSpans = text.getSpans(0, text.length(), ChatSpan.class);
        if (chatSpans != null) {
            for (ChatSpan span: chatSpans) {
                span.removeHost(this);
            }
        }
    }

    /**
     * load is called only for spans not yet loaded, so setting text that reuses spans does not
     * load them again.
     */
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
            Editable text = getText();
            if (!TextUtils.isEmpty(text)) {
                // Remove and re-set span
                int spanStart = text.getSpanStart(span);
                if (spanStart != -1) {
                    int spanEnd = text.getSpanEnd(span);
                    int spanFlags = text.getSpanFlags(span);

                    text.removeSpan(span);
                    text.setSpan(span, spanStart, spanEnd, spanFlags);
                }
            }
        }
    }

    /**
     * Get the text with each span replaced by an indexed tag, and the list of span texts
     * @return tagged text cut to maxLength, and the text of each span in order
     */
    public Pair<String, List<String>> getTaggedText(int maxLength) {
        Editable text = getText();
        // Empty text gives null, not an empty pair, so callers must check for null.
        if (text.length() == 0) {
            return null;
        }

        ChatSpan[] spans = text.getSpans(0, text.length(), ChatSpan.class);

        // Replace the ChatSpans
        StringBuilder sb = new StringBuilder();
        List<String> giphyIds = new ArrayList<>();
        int index = 0;
        if (spans != null) {
            // Sorting by start numbers the tags left to right, because getSpans does not return
            // spans in position order.
            Arrays.sort(spans, new Comparator<ChatSpan>() {
                @Override
                public int compare(ChatSpan lhs, ChatSpan rhs) {
                    return compareStarts(lhs, rhs);
                }

                public int compareStarts(ChatSpan lhs, ChatSpan rhs) {
                    return text.getSpanStart(lhs) - text.getSpanStart(rhs);
                }
            });

            // Example with maxLength 6 and text "hi", then a span over "cat", then "yo", where
            // escaping changes nothing: "hi" fits (2), "[0]" brings the length to 5, and "yo"
            // would make 7, so only "y" is added. The result is "hi[0]y" with the list ["cat"].
            int tagIndex = 0;
            for (ChatSpan span: spans) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);

                if (index < spanStart) {
                    // Text before the span
                    String seq = MessageText.escape(text.subSequence(index, spanStart).toString());

                    // Plain text is cut to exactly maxLength and the method returns at once,
                    // dropping every later span.
                    if (sb.length() + seq.length() > maxLength) {
                        sb.append(seq.substring(0, maxLength - sb.length()));
                        return new Pair<String, List<String>>(sb.toString(), giphyIds);
                    }
                    sb.append(seq);
                }

                // The tagged span
                String seq = "[" + tagIndex + "]";
                // A tag is never split. If it does not fit whole, the method returns without the
                // tag and without its text, so tag numbers and list positions stay matched.
                if (sb.length() + seq.length() > maxLength) {
                    return new Pair<String, List<String>>(sb.toString(), giphyIds);
                }
                sb.append(seq);
                tagIndex++;

                giphyIds.add(text.subSequence(spanStart, spanEnd).toString());

                // Continues after this span, so text under a span is never also copied as plain
                // text.
                index = spanEnd;
            }
        }

        // Trailing text after the last span, or all the text when there are no spans, is escaped
        // and cut the same way.
        if (index < text.length()) {
            String seq = MessageText.escape(text.subSequence(index, text.length()).toString());
            if (sb.length() + seq.length() > maxLength) {
                sb.append(seq.substring(0, maxLength - sb.length()));
            } else {
                sb.append(seq);
            }
        }

        return new Pair<String, List<String>>(sb.toString(), giphyIds);
    }

    public void insertText(String seq) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        Editable text = getText();
        // The check uses the full current length without subtracting the selection, so a
        // replacement that would fit can still be refused; if the token does not fit, nothing
        // happens.
        if (text.length() + seq.length() <= maxLength) {
            // min and max cover a selection made backwards, where the start lies after the end.
            int insertStart = Math.min(start, end);
            text.replace(insertStart, Math.max(start, end),
                    seq, 0, seq.length());

            ChatSpan chatSpan = new ChatSpan(getContext(), seq, Dimens.xlarge, Dimens.small);
            chatSpan.addHost(this);
            // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge out of the span.
            text.setSpan(chatSpan, insertStart, insertStart + seq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // count is the number of characters about to be replaced, so pure insertions skip this.
        // getSpans can also return spans that only touch the range, which is why the strict
        // overlap test follows; for a span over 3..6, removing 5..6 overlaps but removing 6..7
        // does not.
        if (count > 0) {
            int end = start + count;
            Editable editable = getEditableText();
            for (ChatSpan span: editable.getSpans(start, end, ChatSpan.class)) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                if (spanStart < end && spanEnd > start) {
                    // Span overlaps with the range, remove it
                    removedSpans.add(span);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Editable editable = getEditableText();
        // Removing a span's remaining characters here turns a partial delete into a delete of the
        // whole span. The delete fires the watcher again; that pass finds these spans removed.
        for (ChatSpan span: new ArrayList<>(removedSpans)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);

            editable.removeSpan(span);
            // Once removed, a span reports -1 for both start and end, and a span whose characters
            // are all gone has start equal to end; in both cases there is nothing to delete.
            if (spanStart != spanEnd) {
                editable.delete(spanStart, spanEnd);
            }
        }
        removedSpans.clear();
    }
}
