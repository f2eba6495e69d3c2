/*
 * Replacement span that draws an emoticon image, fetched with Picasso, in place of its characters.
 * The width it reserves is set by its size and padding. The span is its own Picasso Target: a
 * loaded bitmap becomes a drawable with fixed bounds, and a weakly held listener is told so it can
 * lay the text out again. The loaded flag records that a load was requested, which stops
 * attachSpans from asking twice. clearListener resets the flag so a later attach fetches the image
 * again. Only the code, file name, size and padding travel through a Parcel.
 */
package com.ixtefen.gxx.commons.widget.chattext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

@SuppressLint("ParcelCreator")
public class EmoticonSpan extends ReplacementSpan implements ParcelableTextSpan, Target {

    private final String code;
    private final String fileName;
    private final int size;
    private final int padding;
    /**
     * Held weakly, so the span does not keep its view reachable.
     */
    private WeakReference<EmoticonLoadListener> listenerRef;
    private Drawable drawable;
    /**
     * Reused buffer for the paint's metrics, so measuring and drawing do not allocate.
     */
    private Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Set when a load is requested, not when it completes.
     */
    private boolean loaded;

    public EmoticonSpan(Context context, String code, String fileName, int size, int padding) {
        this.code = code;
        this.fileName = fileName;
        this.size = size;
        this.padding = padding;

        // Loading starts at once only when a context is given. The context-free constructor leaves
        // the span unloaded until attachSpans loads it.
        if (context != null) {
            loaded = true;
            load(context);
        }
    }

    /**
     * Must read the fields in the order writeToParcel writes them. The drawable, listener and
     * loaded flag start empty, so the span loads again when it is attached.
     */
    EmoticonSpan(Parcel src) {
        code = src.readString();
        fileName = src.readString();
        size = src.readInt();
        padding = src.readInt();
    }

    public EmoticonSpan(String code, String fileName, int size, int padding) {
        this(null, code, fileName, size, padding);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getCode() {
        return code;
    }

    public String getFileName() {
        return fileName;
    }

    public void load(Context context) {
        // Set before the request so a second attach does not start another one while this one is
        // pending. It is set even when the file name is empty and nothing is fetched.
        loaded = true;
        if (!TextUtils.isEmpty(fileName)) {
            String imageUrl = "http://cdn.example/resource/emoji/" + fileName;
            RequestCreator req = Picasso.with(context)
                    .load(imageUrl)
                    .priority(Picasso.Priority.HIGH);
            // Resized to fit a size by size box without being enlarged, so smaller images keep
            // their own pixels.
            if (size > 0) {
                req.resize(size, size);
                req.centerInside();
                req.onlyScaleDown();
            }
            req.into(this);
        }
    }

    /**
     * Only clears when the caller is the current listener, so detaching one view leaves alone a
     * span that another view now owns. Dropping the drawable and the flag makes the next attach
     * reload it.
     */
    public void clearListener(EmoticonLoadListener listener) {
        if (listenerRef != null && listenerRef.get() == listener) {
            listenerRef = null;
            drawable = null;
            loaded = false;
        }
    }

    public void setListener(EmoticonLoadListener listener) {
        this.listenerRef = (listener == null)?
                null
                : new WeakReference<EmoticonLoadListener>(listener);
    }

    //region size and draw

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int totalSize = size;
        // Once a drawable exists, the line's font metrics come from the paint, so the emoticon
        // does not change the line height.
        if (drawable != null && fm != null) {
            paint.getFontMetricsInt(fontMetrics);
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        // The width is the size plus padding on both sides. A size of 48 with padding 4 reserves
        // 56 pixels, whether or not the image has loaded.
        return totalSize + padding*2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = drawable;
        if (d != null) {
            canvas.save();
            paint.getFontMetricsInt(fontMetrics);
            // Moves the origin to the top of the text (baseline plus ascent). The drawable's
            // bounds already include the left padding.
            canvas.translate(x, fontMetrics.ascent + y);
            d.draw(canvas);
            canvas.restore();
        }
    }

    private void setDrawable(Drawable d) {
        drawable = d;
        if (drawable != null) {
            // Negative padding is clamped, so the image never starts left of the span.
            int left = Math.max(0, padding);
            drawable.setBounds(left, 0, left + size, size); //top-left, bottom-right
        }
    }

    //endregion

    //region image callbacks

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // A null bitmap is ignored. Otherwise the listener is only told if it is still reachable.
        if (bitmap != null) {
            setDrawable(new BitmapDrawable(bitmap));
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onEmoticonLoaded(this);
            }
        }
    }

    /**
     * On failure no drawable is set, so the span keeps its width but draws nothing.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // Marks the span as requested again, so attach does not start a second load.
        loaded = true;
    }

    //endregion

    //region EmoticonLoadListener

    public interface EmoticonLoadListener {
        void onEmoticonLoaded(EmoticonSpan span);
    }

    //endregion

    //region Parcelable

    @Override
    public int getSpanTypeId() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields that define the span, in the order the Parcel constructor reads them
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(fileName);
        dest.writeInt(size);
        dest.writeInt(padding);
    }

    //endregion
}
