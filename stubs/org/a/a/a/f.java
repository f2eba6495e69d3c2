package org.a.a.a;

import android.content.Context;

import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Stand-in for AndroidAnnotations' {@code PostActivityStarter} under its obfuscated name
 * {@code org.a.a.a.f}, which {@link a_2#a(int)} returns: a handle on the served starter (the app
 * only makes it).
 */
public final class f {
    final PostActivityStarter starter;

    public f(Context context) {
        starter = new PostActivityStarter(context);
    }
}
