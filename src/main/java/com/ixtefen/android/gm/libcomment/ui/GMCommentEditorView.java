/*
 * Comment input with a send button, a "typed/limit" counter and an optional "@recipient " reply
 * prefix. The prefix is a SpannableString tagged with the single replySpan instance. Each method
 * that handles the prefix finds it by looking up that span's range in the Editable, and -1 there
 * means there is no prefix. getContent strips the prefix and trims the rest before onClick passes
 * it to OnSendListener.
 */
package com.ixtefen.android.gm.libcomment.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.R;

public class GMCommentEditorView extends RelativeLayout implements View.OnClickListener {
    final EditorTextWatcher textWatcher = new EditorTextWatcher(this, (byte) 0);
    private EditText editText;
    private TextView sendButton;
    /**
     * Zero or below makes updateTextCount clear the counter.
     */
    int maxInputLength;
    ForegroundColorSpan replySpan;
    /**
     * Null while no recipient is set; otherwise it is the exact prefix, used to repair the span
     * and to leave its length out of the count.
     */
    SpannableString replyText;
    private TextView textCountView;
    private OnSendListener sendListener;

    // Puts the reply prefix back when an edit has changed or removed it.
    static void restoreReplyText(GMCommentEditorView view, Editable editable) {
        if (view.replyText != null) {
            // Example: replyText "@ab " has length 4; if a deletion inside it leaves a span of 3,
            // the full prefix is written back over that range.
            int spanStart = editable.getSpanStart(view.replySpan);
            int spanEnd = editable.getSpanEnd(view.replySpan);
            if (spanStart != -1 && spanEnd != -1) {
                if (spanEnd - spanStart != view.replyText.length()) {
                    // The edit is wrapped in pause and resume on textWatcher, as in
                    // setReplyRecipient, and the count is refreshed before resuming.
                    EditorTextWatcher.pause(view.textWatcher);
                    editable.replace(spanStart, spanEnd, view.replyText);
                    view.updateTextCount();
                    EditorTextWatcher.resume(view.textWatcher);
                }
            } else {
                EditorTextWatcher.pause(view.textWatcher);
                editable.insert(0, view.replyText);
                view.updateTextCount();
                EditorTextWatcher.resume(view.textWatcher);
            }
        }
    }

    public GMCommentEditorView(Context context) {
        super(context);
        init();
    }

    public GMCommentEditorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public GMCommentEditorView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    /**
     * The views must be found before setMaxInputLength, which calls updateTextCount and reads
     * editText and textCountView; replyText is still null at that point.
     */
    private void init() {
        inflate(getContext(), R.layout.gm_libcomment_view_comment_editor, this);
        this.editText = (EditText) findViewById(R.id.gm_libcomment_et_comment_editor);
        this.textCountView = (TextView) findViewById(R.id.gm_libcomment_tv_comment_editor_text_count);
        this.sendButton = (TextView) findViewById(R.id.gm_libcomment_tv_comment_editor_btn_send);
        setMaxInputLength(getResources().getInteger(R.integer.gm_libcomment_max_input_length));
        this.editText.addTextChangedListener(this.textWatcher);
        this.sendButton.setOnClickListener(this);
        // One span object serves for the life of the view, and lookups with getSpanStart work only
        // because each prefix is tagged with this same instance.
        this.replySpan = new ForegroundColorSpan(getResources().getColor(R.color.gm_libcomment_common_blue_light));
    }

    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    /**
     * A null recipient clears replyText and deletes the prefix if it is present; otherwise "@" +
     * recipient + " " replaces the existing prefix or is inserted at 0.
     */
    public void setReplyRecipient(String recipient) {
        EditorTextWatcher.pause(this.textWatcher);
        Editable text = this.editText.getText();
        int spanStart = text.getSpanStart(this.replySpan);
        int spanEnd = text.getSpanEnd(this.replySpan);
        if (recipient == null) {
            this.replyText = null;
            if (!(spanStart == -1 || spanEnd == -1)) {
                text.delete(spanStart, spanEnd);
            }
        } else {
            this.replyText = new SpannableString("@" + recipient + " ");
            // Text typed at either edge stays outside the prefix.
            this.replyText.setSpan(this.replySpan, 0, this.replyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spanStart == -1 || spanEnd == -1) {
                text.insert(0, this.replyText);
            } else {
                text.replace(spanStart, spanEnd, this.replyText);
            }
        }
        EditorTextWatcher.resume(this.textWatcher);
    }

    public void setMaxInputLength(int i) {
        this.maxInputLength = i;
        updateTextCount();
    }

    final void updateTextCount() {
        if (this.maxInputLength <= 0) {
            this.textCountView.setText(null);
            return;
        }
        // Example: "@ab hello" is 9 long with a 4-character prefix, so the count is 5, and with a
        // limit of 200 the view shows "5/200".
        int length = this.editText.getText().length();
        if (this.replyText != null) {
            length -= this.replyText.length();
        }
        String count = String.valueOf(length);
        String limit = "/" + this.maxInputLength;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(count);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gm_libcomment_text_white_60)), 0, count.length(), 0);
        // Opaque white for the "/limit" part.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableStringBuilder.append(limit);
        spannableStringBuilder.setSpan(foregroundColorSpan, count.length(), spannableStringBuilder.length(), 0);
        this.textCountView.setText(spannableStringBuilder);
    }

    public void setHintText(@StringRes int i) {
        this.editText.setHint(i);
    }

    public void setHintText(String hint) {
        this.editText.setHint(hint);
    }

    public void setSendButtonText(@StringRes int i) {
        this.sendButton.setText(i);
    }

    public void setContent(String content) {
        Editable text = this.editText.getText();
        int spanStart = text.getSpanStart(this.replySpan);
        int spanEnd = text.getSpanEnd(this.replySpan);
        if (spanStart == -1 || spanEnd == -1) {
            this.editText.setText(content);
        } else if (spanEnd < text.length()) {
            text.replace(spanEnd, text.length(), content);
        } else {
            text.insert(spanEnd, content);
        }
        this.editText.setSelection(this.editText.length());
    }

    @Override
    public void onClick(View view) {
        // Input that is only whitespace, or only the prefix, yields "" from getContent and is not
        // sent.
        if (this.sendListener != null) {
            String content = getContent();
            if (!TextUtils.isEmpty(content)) {
                this.sendListener.onSend(content);
            }
        }
    }

    public String getContent() {
        Editable text = this.editText.getText();
        int spanStart = text.getSpanStart(this.replySpan);
        int spanEnd = text.getSpanEnd(this.replySpan);
        // Any text typed before the prefix is dropped along with it; only the part after spanEnd
        // is returned.
        String content = (spanStart == -1 || spanEnd == -1) ? text.toString() : spanEnd == text.length() ? "" : text.subSequence(spanEnd, text.length()).toString();
        return content.trim();
    }
}
