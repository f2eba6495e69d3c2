/*
 * Static helpers that shorten a marked range of text to fit a width, mark a whole string for end
 * ellipsizing, and measure the unwrapped width of spanned text. ellipsizeWithSpan looks for the
 * marker span that withEndEllipsis attaches (or the at-start marker) and ellipsizes only the
 * characters inside it, keeping the text around it as is. The view itself adds nothing to TextView
 * beyond its constructors.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class BBTrimmedTextView extends TextView {

    public BBTrimmedTextView(Context context) {
        this(context, null, 0);
    }

    public BBTrimmedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBTrimmedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns "" when maxWidth is zero, when text is not Spanned, when neither marker is present,
     * or when the marked range already fits; otherwise it returns the text with the marked range
     * swapped for its ellipsized form, as a plain String with no spans. The range is fitted to
     * maxWidth minus padding, so maxWidth 200 with padding 20 leaves 180 px.
     */
    public static String ellipsizeWithSpan(int padding, int maxWidth, CharSequence text, TextPaint paint) {
        String result = "";
        if (maxWidth == 0)
            return result;
        if (text instanceof Spanned) {
            Spanned spannedContent = (Spanned) text;
            int startEllipsizeMarker = spannedContent.getSpanStart(EllipsisMarker.ELLIPSIS_AT_START);
            int endEllipsizeMarker;
            TextUtils.TruncateAt truncateAt;
            // If both markers are present, the at-start marker wins.
            if (startEllipsizeMarker >= 0) {
                truncateAt = TextUtils.TruncateAt.START;
                endEllipsizeMarker = spannedContent.getSpanEnd(EllipsisMarker.ELLIPSIS_AT_START);
            } else {
                startEllipsizeMarker = spannedContent.getSpanStart(EllipsisMarker.ELLIPSIS_AT_END);
                if (startEllipsizeMarker >= 0) {
                    truncateAt = TextUtils.TruncateAt.END;
                    endEllipsizeMarker = spannedContent.getSpanEnd(EllipsisMarker.ELLIPSIS_AT_END);
                } else {
                    return result;
                }
            }

            CharSequence ellipsisString =
                    TextUtils.ellipsize(text.subSequence(startEllipsizeMarker, endEllipsizeMarker), paint, maxWidth - padding,
                            truncateAt);
            // TextUtils.ellipsize gives back a shorter sequence only when it truncated, so equal
            // length means the range fit and the result stays "".
            if (ellipsisString.length() < endEllipsizeMarker - startEllipsizeMarker) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                result = ssb.append(text, 0, startEllipsizeMarker)
                        .append(ellipsisString)
                        .append(text, endEllipsizeMarker, text.length())
                        .toString();
            }
        }
        return result;
    }

    public static CharSequence withEndEllipsis(String srcString) {
        if (!TextUtils.isEmpty(srcString)) {
            SpannableString spannableString = new SpannableString(srcString);
            // The marker covers the whole string, so ellipsizeWithSpan treats every character as
            // trimmable from the end. Null or empty input is returned unchanged.
            spannableString.setSpan(EllipsisMarker.ELLIPSIS_AT_END, 0, spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return srcString;
    }

    public static float measureTextWidth(SpannableString text, TextPaint textPaint) {
        // The 10000 px layout width keeps ordinary text on one line, and summing line widths still
        // counts every line when the text has line breaks or wraps.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, 10000, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        float line = 0.0f;

        for (int i = 0, n = staticLayout.getLineCount(); i < n; ++i) {
            line += staticLayout.getLineWidth(i);
        }

        return line;
    }
}
