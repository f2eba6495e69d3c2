/*
 * Callback for a tapped link, given its kind and its text.
 */
package com.ixtefen.gamecenter.ui.control;

/**
 * Told of a tapped link of a chat text.
 */
public interface LinkClickListener {
    void onLinkClick(LinkType type, String link);
}
