package org.a.a.b;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Stand-in for AndroidAnnotations' {@code OnViewChangedNotifier} under its obfuscated name
 * {@code org.a.a.b.c}: a handle on a served notifier, each member handing on to the notifier
 * member named beside it.
 */
public class c {
    private final OnViewChangedNotifier notifier;

    public c() {
        this(new OnViewChangedNotifier());
    }

    private c(OnViewChangedNotifier notifier) {
        this.notifier = notifier;
    }

    /** replaceNotifier: returns the notifier that was current before */
    public static c a(c notifier) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier == null ? null : notifier.notifier);
        return previous == null ? null : new c(previous);
    }

    /** registerOnViewChangedListener */
    public static void a(b_2 listener) {
        OnViewChangedNotifier.registerOnViewChangedListener(listener);
    }

    /** notifyViewChanged */
    public void a(a_2 hasViews) {
        notifier.notifyViewChanged(hasViews);
    }
}
