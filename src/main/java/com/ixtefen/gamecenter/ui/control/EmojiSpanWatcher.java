package com.ixtefen.gamecenter.ui.control;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Set as a span over an emoji text being edited: an emoticon span whose characters were partly
 * deleted is removed whole.
 */
public class EmojiSpanWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (EmoticonSpan span : s.getSpans(0, s.length(), EmoticonSpan.class)) {
            int spanStart = s.getSpanStart(span);
            int spanEnd = s.getSpanEnd(span);
            if (spanEnd - spanStart <= 0) {
                s.removeSpan(span);
            }
        }
    }
}
