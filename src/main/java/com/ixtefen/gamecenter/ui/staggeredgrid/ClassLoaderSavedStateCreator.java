/*
 * Only the empty state is ever read back. A parcel holding a real parent state is rejected, and
 * every read returns the shared EMPTY_STATE.
 */
package com.ixtefen.gamecenter.ui.staggeredgrid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ClassLoaderSavedState back: a parcel whose parent state is null is the empty state.
 */
final class ClassLoaderSavedStateCreator implements Parcelable.Creator<ClassLoaderSavedState> {
    @Override
    public ClassLoaderSavedState createFromParcel(Parcel source) {
        // Reads the parent state that was written first; any non-null value throws
        // IllegalStateException instead of being restored.
        if (source.readParcelable(null) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ClassLoaderSavedState.EMPTY_STATE;
    }

    @Override
    public ClassLoaderSavedState[] newArray(int size) {
        return new ClassLoaderSavedState[size];
    }
}
