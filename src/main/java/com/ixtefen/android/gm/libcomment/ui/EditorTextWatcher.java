/*
 * Applies the editor's rules after each edit in a fixed order: the reply prefix first, then the
 * length limit, which counts only the text after the prefix, then the counter.
 */
package com.ixtefen.android.gm.libcomment.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the editor's reply prefix in place, its text within the length limit and its counter up
 * to date while the user types; paused while the editor changes the text itself.
 */
final class EditorTextWatcher implements TextWatcher {
    private final GMCommentEditorView editor;
    private boolean paused;

    EditorTextWatcher(GMCommentEditorView editor, byte unused) {
        this.editor = editor;
    }

    static void pause(EditorTextWatcher watcher) {
        watcher.paused = true;
    }

    static void resume(EditorTextWatcher watcher) {
        watcher.paused = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (paused) {
            return;
        }
        GMCommentEditorView.restoreReplyText(editor, editable);
        int prefix = editor.replyText == null ? 0 : editor.replyText.length();
        // There is no limit when maxInputLength is 0 or less. Example: with a 5-char prefix, a
        // limit of 10 and a text length of 18, 13 > 10, so chars 15 to 18 are cut, leaving 15.
        if (editor.maxInputLength > 0 && editable.length() - prefix > editor.maxInputLength) {
            // Deleting fires afterTextChanged again; pausing keeps that nested call from running
            // the checks a second time.
            pause(this);
            editable.delete(prefix + editor.maxInputLength, editable.length());
            resume(this);
        }
        editor.updateTextCount();
    }
}
