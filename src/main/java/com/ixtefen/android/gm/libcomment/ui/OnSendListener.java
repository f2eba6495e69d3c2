/*
 * A single callback; the content is already stripped of the prefix and of surrounding spaces.
 */
package com.ixtefen.android.gm.libcomment.ui;

/**
 * Gets the editor's text (after any reply prefix, trimmed, never empty) when send is tapped.
 */
public interface OnSendListener {
    void onSend(String content);
}
