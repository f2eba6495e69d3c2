package org.a.a.b;

import android.view.View;

import org.androidannotations.api.view.HasViews;

/**
 * Stand-in for AndroidAnnotations' {@code HasViews} under its obfuscated name
 * {@code org.a.a.b.a_2} ({@code a_} = {@code internalFindViewById}): the served interface, whose
 * method hands on to {@code a_}.
 */
public interface a_2 extends HasViews {
    <T extends View> T a_(int id);

    @Override
    default <T extends View> T internalFindViewById(int id) {
        return a_(id);
    }
}
