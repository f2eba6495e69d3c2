/*
 * Parcelable base for saved view state that wraps the parent's state and writes it as one nested
 * parcelable. EMPTY_STATE stands for "no parent state." The parcel constructor turns a missing
 * parent into EMPTY_STATE, while the Parcelable constructor turns EMPTY_STATE into null.
 */
package com.ixtefen.gamecenter.ui.staggeredgrid;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ClassLoaderSavedState implements Parcelable {
    public static final ClassLoaderSavedState EMPTY_STATE = new EmptySavedState();

    private Parcelable superState = EMPTY_STATE;
    private ClassLoader loader;

    @SuppressWarnings("unused")
    ClassLoaderSavedState(byte unused) {
        this();
    }

    private ClassLoaderSavedState() {
        this.superState = null;
        this.loader = null;
    }

    protected ClassLoaderSavedState(Parcel parcel) {
        Parcelable superState = parcel.readParcelable(this.loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    protected ClassLoaderSavedState(Parcelable parcel, ClassLoader classLoader) {
        this.loader = classLoader;
        if (parcel == null) {
            // Callers with no parent state must pass EMPTY_STATE rather than null.
            throw new IllegalArgumentException("superState must not be null");
        } else {
            this.superState = parcel != EMPTY_STATE ? parcel : null;
        }
    }

    public final Parcelable getSuperState() {
        return this.superState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }

    public static final Parcelable.Creator<ClassLoaderSavedState> CREATOR = new ClassLoaderSavedStateCreator();
}
