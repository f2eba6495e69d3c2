/*
 * Works in two steps on the same edit. beforeTextChanged records the emoticon spans that the
 * replaced range overlaps. afterTextChanged then removes those spans together with the rest of
 * their characters, and finally drops any span left empty.
 */
package com.ixtefen.gamecenter.ui.control;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Set as a span over an emoji text being edited: an emoticon whose characters were partly deleted
 * is removed whole (its span and what is left of its code).
 */
public class EmojiSpanWatcher implements TextWatcher {
    private final List<EmoticonSpan> broken = new ArrayList<EmoticonSpan>();

    public EmojiSpanWatcher(BTEmojiEditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (count > 0 && s instanceof Spanned) {
            for (EmoticonSpan span : ((Spanned) s).getSpans(start, start + count, EmoticonSpan.class)) {
                // getSpans also returns spans that only touch the range at its ends. This check
                // keeps only spans whose characters are actually replaced, so typing next to an
                // emoticon leaves it whole.
                if (((Spanned) s).getSpanEnd(span) > start && ((Spanned) s).getSpanStart(span) < start + count) {
                    broken.add(span);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The list is copied and cleared first, because s.delete below changes the text again and
        // runs this watcher anew, which would otherwise add to the list being walked.
        List<EmoticonSpan> spans = new ArrayList<EmoticonSpan>(broken);
        broken.clear();
        for (EmoticonSpan span : spans) {
            int spanStart = s.getSpanStart(span);
            int spanEnd = s.getSpanEnd(span);
            s.removeSpan(span);
            // A start of -1 means the span is already gone. For example, a backspace at the end of
            // an emoticon over 2 to 35 leaves the span over 2 to 34, and those remaining
            // characters are deleted.
            if (spanStart >= 0 && spanEnd > spanStart) {
                s.delete(spanStart, spanEnd);
            }
        }
        for (EmoticonSpan span : s.getSpans(0, s.length(), EmoticonSpan.class)) {
            if (s.getSpanEnd(span) - s.getSpanStart(span) <= 0) {
                s.removeSpan(span);
            }
        }
    }
}
