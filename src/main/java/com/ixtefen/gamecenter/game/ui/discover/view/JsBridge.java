/*
 * Holds the swipe areas the discover page's script reports: setHitRects parses and publishes a new
 * list, and getHitRects hands the current one to whatever decides where swipes go.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.graphics.Rect;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Vector;

/**
 * The discover page's "gabridge": the page tells which of its areas take sideways swipes
 * (setHitRects([[left, top, right, bottom], ...]) in CSS pixels), so swipes there stay in the page
 * rather than switching tabs.
 */
final class JsBridge {
    /**
     * volatile because the script calls in on a web view thread while readers run on the main
     * thread, so each new list is seen once set.
     */
    private volatile Vector<Rect> hitRects = new Vector<Rect>();

    @JavascriptInterface
    public void setHitRects(String json) {
        Vector<Rect> rects = new Vector<Rect>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONArray rect = array.getJSONArray(i);
                rects.add(new Rect(rect.getInt(0), rect.getInt(1), rect.getInt(2), rect.getInt(3)));
            }
        } catch (JSONException e) {
            // Malformed JSON leaves no areas at all, never a partly parsed list.
            rects.clear();
        }
        // The list is built aside and swapped in whole, so a reader never sees it half filled.
        hitRects = rects;
    }

    Vector<Rect> getHitRects() {
        return hitRects;
    }
}
