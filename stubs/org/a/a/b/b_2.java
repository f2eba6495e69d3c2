package org.a.a.b;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Stand-in for AndroidAnnotations' {@code OnViewChangedListener} under its obfuscated name
 * {@code org.a.a.b.b_2} ({@code a} = {@code onViewChanged}): the served interface, whose method
 * hands on to {@code a}. The views come from {@link c}, which passes an {@link a_2}.
 */
public interface b_2 extends OnViewChangedListener {
    void a(a_2 hasViews);

    @Override
    default void onViewChanged(HasViews hasViews) {
        a((a_2) hasViews);
    }
}
