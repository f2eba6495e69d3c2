/*
 * Sets a toolbar's background and title colours from a GameNavBarConfig, skipping empty values and
 * logging a colour that Color.parseColor rejects.
 */
package com.ixtefen.gxx.base.util;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.ixtefen.gxx.protocol.gson.game.details.GameNavBarConfig;
import com.logging.core.Logger;

/**
 * Colours a toolbar as a game's page asks (#rrggbb background and title colours); a colour that is
 * missing or can't be read is left as it is.
 */
public final class NavBarStyler {
    private NavBarStyler() {
    }

    public static void apply(GameNavBarConfig config, Toolbar toolbar) {
        // One try covers both colours: if the background colour fails to parse, e.g. "#12345", the
        // title colour is not applied either.
        try {
            if (!TextUtils.isEmpty(config.bgColor)) {
                toolbar.setBackgroundColor(Color.parseColor(config.bgColor));
            }
            if (!TextUtils.isEmpty(config.titleColor)) {
                toolbar.setTitleTextColor(Color.parseColor(config.titleColor));
            }
        } catch (IllegalArgumentException e) {
            Logger.error(e);
        }
    }
}
