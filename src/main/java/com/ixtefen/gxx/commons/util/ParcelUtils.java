/*
 * Writes a Parcelable into a pooled Parcel and returns that parcel's raw bytes, always giving the
 * parcel back to the pool afterwards.
 */
package com.ixtefen.gxx.commons.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels as bytes.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** The bytes of what the object writes to a parcel. */
    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            // Runs in finally so the parcel goes back to the pool even when writeToParcel or
            // marshall throws.
            parcel.recycle();
        }
    }
}
