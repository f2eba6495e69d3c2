/*
 * The two link kinds; BTLinkSpan sends PHONE_NUMBER to the dialer and opens URL for viewing.
 */
package com.ixtefen.gamecenter.ui.control;

/**
 * The kinds of link found in chat text.
 */
public enum LinkType {
    URL, PHONE_NUMBER
}
