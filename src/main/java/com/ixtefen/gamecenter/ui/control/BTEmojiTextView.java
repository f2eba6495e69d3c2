/*
 * A TextView for chat messages. It renders emoticons parsed by EmojiParser and, once enableLinkify
 * is called, turns web URLs and phone-like digit runs into BTLinkSpan links. Link detection skips
 * each NUL character in the parsed text and the 32 characters after it. setText moves emoticon
 * callbacks from the old text to the new text and strips watcher spans. It always stores the text
 * as editable so that refreshSpan can set spans again.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.TextView;

import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BTEmojiTextView extends TextView implements EmoticonHost {

    private boolean isLinkifyEnabled = false;
    private LinkClickListener linkClickListener;

    public BTEmojiTextView(Context context) {
        super(context);
    }

    public BTEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BTEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setEmojiText(ChatMessage msg) {
        // Clearing the auto-link mask keeps TextView's own autolinking from adding links on top of
        // the custom link spans.
        setAutoLinkMask(0);
        
        if (null == msg || TextUtils.isEmpty(msg.getContent())) {
            setText("");
            return;
        }

        SpannableString smiledText = EmojiParser.parse(getContext(), msg.getContent(), msg.getExtra());
        if (isLinkifyEnabled) {
            String smiledOriginText = smiledText.toString();
            int length = smiledOriginText.length();

            List<Integer> special_ch = new ArrayList<Integer>();
            // find the positions of the NUL characters
            int start = 0;
            // indexOf with 0 searches for the NUL character, and every position found is recorded
            // in order.
            while ((start = smiledOriginText.indexOf(0, start)) != -1) {
                special_ch.add(start);
                start++;
            }

            int count = special_ch.size();
            if (count == 0){
                linkifyRange(smiledText, 0, length);
            }
            else {
                int firstIndex = special_ch.get(0);
                // linkify from the start to the first NUL character
                linkifyRange(smiledText, 0, firstIndex);
                int lastIndex = special_ch.get(count - 1);
                // the 32 characters after each NUL character are not linkified
                if (lastIndex + 1 + 32 < length) {
                    linkifyRange(smiledText, lastIndex + 1 + 32, length);
                }
                
                for (int i = 0; i < count - 1; i++) {
                    int rangeStart = special_ch.get(i);
                    int rangeEnd = special_ch.get(i + 1);
                    // Example: NULs at 10 and 60 give the range 43..60. A NUL closer than 33
                    // characters to the previous one leaves no gap to search.
                    if (rangeEnd > rangeStart + 32 + 1) {
                        linkifyRange(smiledText, rangeStart + 1 + 32, rangeEnd);
                    }
                }
            }
            
            // setTextWithSpan also installs link movement and the highlight colour, which the
            // non-linkify branch does not do.
            setTextWithSpan(smiledText);
        }
        else {
            setText(smiledText);
        }
    }

    /**
     * Unset {@link EmoticonSpan}'s callback on the old text. Then set the callback when the span is
     * being set.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {

        CharSequence originalText = getText();
        if (!TextUtils.isEmpty(originalText) && originalText instanceof Spannable) {
            Spannable spannableOriginalText = (Spannable) originalText;

            EmoticonSpan[] previousEmoticonSpans = spannableOriginalText.getSpans(
                    0,
                    originalText.length(),
                    EmoticonSpan.class
            );

            if (null != previousEmoticonSpans) {
                for (EmoticonSpan span : previousEmoticonSpans) {
                    span.setCallback(null);
                }
            }

            EmojiSpanWatcher[] previousSpanWatchers = spannableOriginalText.getSpans(
                    0,
                    originalText.length(),
                    EmojiSpanWatcher.class
            );

            if (null != previousSpanWatchers) {
                for (EmojiSpanWatcher watcher : previousSpanWatchers) {
                    spannableOriginalText.removeSpan(watcher);
                }
            }
        }

        // Only Spannable text has its emoticon callbacks attached; plain text passes straight
        // through.
        if (!TextUtils.isEmpty(text) && text instanceof Spannable) {
            Spannable spannableText = (Spannable) text;
            EmoticonSpan[] currentSpans = spannableText.getSpans(
                    0, spannableText.length(), EmoticonSpan.class);
            if (null != currentSpans) {
                for (EmoticonSpan span : currentSpans) {
                    span.setCallback(this);
                }
            }
            EmojiSpanWatcher[] currentSpanWatchers = spannableText.getSpans(0, spannableText.length(),
                                                                             EmojiSpanWatcher.class);
            if (null != currentSpanWatchers) {
                for (EmojiSpanWatcher watcher : currentSpanWatchers) {
                    spannableText.removeSpan(watcher);
                }
            }
        }

        // The requested buffer type is ignored: text is always stored as EDITABLE, so getText
        // returns an Editable for refreshSpan to modify.
        super.setText(text, BufferType.EDITABLE);
    }

    @Override
    public final void refreshSpan(EmoticonSpan span) {
        if (null == span) {
            return;
        }

        CharSequence text = getText();
        // Re-setting the span makes the text notify its watchers so the emoticon is redrawn. It is
        // skipped when the span is not in the current text.
        if (!TextUtils.isEmpty(text) && text instanceof Editable) {
            Editable editableText = (Editable) text;
            int startPos = editableText.getSpanStart(span);
            if (-1 != startPos) {
                int endPos = editableText.getSpanEnd(span);
                int flags = editableText.getSpanFlags(span);

                editableText.removeSpan(span);
                editableText.setSpan(span, startPos, endPos, flags);
            }
        }
    }

    public void setOnLinkClickListener(LinkClickListener listener) {
        this.linkClickListener = listener;
    }

    /**
     * Must be called before setEmojiText for links to be added; it only affects later calls.
     */
    public final void enableLinkify() {
        isLinkifyEnabled = true;
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTextWithSpan(SpannableString smiledText) {
        setText(smiledText);
        setMovementMethod(LinkMovementMethod.getInstance());
        // Replaces the default tap highlight on links with getSolidColor().
        setHighlightColor(getSolidColor());
    }

    public void setTextColorWithLinkColor(int textColor, int linkColor) {
        setTextColor(textColor);
        setLinkTextColor(linkColor);
    }
    
    private void linkifyRange(SpannableString smiledText, final int VISIBLE_START, final int VISIBLE_END) {
        // An empty range has nothing to match.
        if (VISIBLE_START == VISIBLE_END) {
            return;
        }
        
        String smiledOriginText = smiledText.subSequence(VISIBLE_START, VISIBLE_END).toString();

        final Matcher URL_MATCHER = Patterns.WEB_URL.matcher(smiledOriginText);
        // A phone match is an optional leading plus sign followed by at least seven digits.
        final Matcher PHONE_MATCHER = Pattern.compile("(\\+{0,1})[0-9]{7,}").matcher(smiledOriginText);

        final Matcher[] MATCHERS = {URL_MATCHER, PHONE_MATCHER};
        final LinkType[] LINK_TYPES = {LinkType.URL, LinkType.PHONE_NUMBER};

        // The loop below repeatedly takes the earliest pending match among both matchers, links
        // it, then moves both matchers past it.
        final boolean[] FIND_STATUS = {URL_MATCHER.find(), PHONE_MATCHER.find()};

        int index;
        while (true) {
//            find next regular expression
            index = -1;
            for (int i = 0; i < 2; i++) {
                if (FIND_STATUS[i]) {
                    if (index == -1) {
                        index = i;
                    }
                    else if (MATCHERS[index].start() > MATCHERS[i].start()){
                        index = i;
                    }
                }
            }
            
//            if not found then break
            if (index == -1) {
                break;
            }

//            if found then set a link span
            Matcher currentMatcher = MATCHERS[index];
            final int START = currentMatcher.start();
            final int END = currentMatcher.end();

//            throw away numbers with too many digits
            if (currentMatcher != PHONE_MATCHER || END - START <= 15) {
                String linkText = smiledOriginText.substring(START, END);
                BTLinkSpan span = new BTLinkSpan(getContext(), LINK_TYPES[index], linkText);
                // Matching ran on the substring, so offsets are shifted by VISIBLE_START to land
                // on the full text.
                smiledText.setSpan(span, VISIBLE_START + START, VISIBLE_START + END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
//            match next
            for (int i = 0; i < 2; i++) {
                // Each matcher moves past any match starting at or before END, which drops
                // overlapping matches and also a match starting exactly at END.
                while (FIND_STATUS[i] && MATCHERS[i].start() <= END) {
                    FIND_STATUS[i] = MATCHERS[i].find();
                }
            }
        }
    }
}
