/*
 * Keeps one url string and acts on it when the span is clicked; the url is the span's only
 * serialized state, so the Parcel constructor and writeToParcel must read and write the same
 * single string.
 */
package com.ixtefen.gxx.commons.widget.chattext;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.text.style.ClickableSpan;
import android.view.View;

import com.logging.core.Logger;

import java.lang.ref.WeakReference;

/**
 * Clickable span for a url; logs the click and hands the url to an optional listener.
 */
@SuppressLint("ParcelCreator")
public class UrlSpan extends ClickableSpan implements ParcelableTextSpan {

    private final String url;

    private WeakReference<UrlClickListener> listenerRef;

    public UrlSpan(String url) {
        // Prefix urls that don't start with "http"
        if (url == null) {
            this.url = null;
        } else if (url.length() >= 4) {
            this.url = url.substring(0, 4).equalsIgnoreCase("http") ? url : "http://" + url;
        } else {
            this.url = "http://" + url;
        }
    }

    /**
     * Restores the url exactly as it was written, without the prefix check.
     */
    UrlSpan(Parcel source) {
        this.url = source.readString();
    }

    public void setClickListener(UrlClickListener clickListener) {
        // Only a weak reference is held, so the span does not keep the listener alive; once the
        // listener is collected, clicks are just logged.
        this.listenerRef = clickListener != null ? new WeakReference<>(clickListener) : null;
    }

    @Override
    public void onClick(View widget) {
        Logger.d("click %s", url);

        if (listenerRef != null) {
            UrlClickListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUrlClicked(url);
            }
        }
    }

    @Override
    public int getSpanTypeId() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public interface UrlClickListener {
        void onUrlClicked(String url);
    }
}
