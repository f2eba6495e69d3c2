/*
 * Implementers supply only refreshSpan; a loaded emoticon picture reaches it through the default
 * onEmoticonLoaded.
 */
package com.ixtefen.gamecenter.ui.control;

/**
 * A text view that shows emoticon spans: it redraws a span whose picture has loaded.
 */
public interface EmoticonHost {
    void refreshSpan(EmoticonSpan span);

    default void onEmoticonLoaded(EmoticonSpan span) {
        refreshSpan(span);
    }
}
