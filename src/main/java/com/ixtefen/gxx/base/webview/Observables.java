/*
 * Supplies the event sources that the web screens wait on.
 */
package com.ixtefen.gxx.base.webview;

import rx.Observable;

/**
 * Events of the slide-in web screens.
 */
final class Observables {
    private Observables() {
    }

    /**
     * Whether the screen has slid in. The swipe-back stand-in adds no slide animation, so the
     * screen is in place at once.
     */
    static Observable<Boolean> slideInFinished() {
        // Emits true once and completes on subscription, so anything waiting for the slide-in goes
        // ahead at once.
        return Observable.just(Boolean.TRUE);
    }
}
