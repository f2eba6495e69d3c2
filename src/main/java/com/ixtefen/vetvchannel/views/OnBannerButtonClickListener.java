/*
 * Lets the host of a banner handle its links and its close button.
 */
package com.ixtefen.vetvchannel.views;

/**
 * Told of a banner's links (true: the listener opened it) and of its close button.
 */
public interface OnBannerButtonClickListener {
    boolean onUrlClicked(String url);

    void onCloseClicked();
}
