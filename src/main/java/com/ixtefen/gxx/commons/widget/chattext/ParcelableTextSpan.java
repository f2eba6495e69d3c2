package com.ixtefen.gxx.commons.widget.chattext;

import android.os.Parcelable;

/**
 * A parcelable text span that carries a type identifier
 */
public interface ParcelableTextSpan extends Parcelable {
    /**
     * Return a type identifier for this span sub class
     */
    public int getSpanTypeId();
}
