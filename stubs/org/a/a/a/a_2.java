package org.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.io.Serializable;

/**
 * Stand-in for AndroidAnnotations' {@code ActivityIntentBuilder} under its obfuscated name
 * {@code org.a.a.a.a_2}: the served builder, with its renamed members handing on to it. Fields:
 * {@code a} = lastOptions (the start options; nothing in the app sets them), {@code b} = context,
 * {@code c} = intent. Subclasses start the activity in {@code a(int)} (startForResult).
 */
public abstract class a_2<I extends a_2<I>> extends ActivityIntentBuilder<I> {
    protected Bundle a;
    protected final Context b;
    protected final Intent c;

    public a_2(Context context, Class<?> clazz) {
        super(context, clazz);
        b = this.context;
        c = this.intent;
    }

    /** startForResult */
    public abstract f a(int requestCode);

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
        return a(requestCode).starter;
    }

    /** start */
    public final f a() {
        return a(-1);
    }

    /** flags */
    public I c(int flags) {
        return flags(flags);
    }

    /** extra */
    public I a(String name, boolean value) {
        return extra(name, value);
    }

    /** extra */
    public I a(String name, long value) {
        return extra(name, value);
    }

    /** extra */
    public I a(String name, String value) {
        return extra(name, value);
    }

    /** extra */
    public I a(String name, Parcelable value) {
        return extra(name, value);
    }

    /** extra */
    public I a(String name, Serializable value) {
        return extra(name, value);
    }
}
