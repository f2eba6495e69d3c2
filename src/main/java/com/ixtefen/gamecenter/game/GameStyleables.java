/*
 * Re-exports the DownloadButton attribute array and its initLayout index from R.styleable, for
 * reading the widget's XML attributes.
 */
package com.ixtefen.gamecenter.game;

import com.ixtefen.gas.R;

/** The attributes of the game widgets, under the names they use (R.styleable). */
public final class GameStyleables {
    public static final int[] DownloadButton = R.styleable.DownloadButton;
    public static final int DownloadButton_initLayout = R.styleable.DownloadButton_initLayout;

    private GameStyleables() {
    }
}
