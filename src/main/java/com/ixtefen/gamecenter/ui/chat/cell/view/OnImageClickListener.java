/*
 * The callback the rich-content row is told through, with itself and the index of the tapped
 * picture.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

/**
 * Told of a tapped picture of a message, by its index among the message's pictures.
 */
public interface OnImageClickListener {
    void onImageClick(BBRichContentItemUIView view, int index);
}
