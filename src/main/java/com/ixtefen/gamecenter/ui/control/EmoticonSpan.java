/*
 * Acts as a ReplacementSpan that draws an emoticon image in place of a run of text at a fixed
 * square size. The image comes either at once from a drawable resource or later through Picasso,
 * which delivers it to this span as its Target. Until it arrives, getSize still reserves the full
 * width and draw paints nothing. onBitmapLoaded then stores the drawable and notifies the host
 * registered through setCallback.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

public class EmoticonSpan extends ReplacementSpan implements Target {
    private final Context mContext;
    private final int mSize;

    private Drawable mDrawable;
    /**
     * Held weakly so a pending image load does not keep the host alive.
     */
    private WeakReference<EmoticonHost> mCallback;

    public EmoticonSpan(final Context context, final int resId, final int size) {
        mContext = context;
        mSize = size;

        // Non-positive ids are skipped, and a resource that cannot be found is logged and leaves
        // the span without a drawable.
        if (resId > 0) {
            try {
                onPrepareDrawable(mContext.getResources().getDrawable(resId));
            } catch (Resources.NotFoundException e) {
                Logger.log(e);
            }
        }
    }

    EmoticonSpan(final Context context, final StickerItem item, final int size) {
        mContext = context;
        mSize = size;

        if (item != null) {
            if (item.isBuiltIn) {
                // Built-in stickers load from the bundled assets and others from their URL; an
                // item with an empty URL starts no load and stays blank.
                final String url = "file:///android_asset/emoticons/" + item.getFileName();
                Picasso.with(mContext).load(url).priority(Picasso.Priority.HIGH).resize(mSize, mSize).into(this);
            } else {
                if (!TextUtils.isEmpty(item.url)) {
                    Picasso.with(mContext).load(item.url).priority(Picasso.Priority.HIGH).resize(mSize, mSize).into(this);
                }
            }
        }
    }

    public void setCallback(final EmoticonHost host) {
        mCallback = host == null ? null : new WeakReference<>(host);
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
        final Drawable d = mDrawable;
        if (d == null) {
            return mSize;
        } else {
            final Rect rect = d.getBounds();

            // The metrics put the whole image above the baseline with nothing below it: for size
            // 48, ascent and top become -48 while descent and bottom become 0.
            if (fm != null) {
                fm.ascent = -rect.bottom;
                fm.descent = 0;

                fm.top = fm.ascent;
                fm.bottom = 0;
            }
            return rect.right;
        }
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        final Drawable d = mDrawable;
        if (d != null) {
            canvas.save();
            // Moves the origin so the drawable's bottom lines up with the line's bottom; bottom
            // 100 and size 48 start the image at y 52.
            canvas.translate(x, bottom - d.getBounds().bottom);
            d.draw(canvas);
            canvas.restore();
        }
    }

    private void onPrepareDrawable(final Drawable drawable) {
        mDrawable = drawable;

        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, mSize, mSize);
        }
    }

    @Override
    public void onPrepareLoad(final Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
        if (bitmap != null) {
            mDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
            mDrawable.setBounds(0, 0, mSize, mSize);

            // Only a successful load notifies the host, so a failed load leaves the span empty at
            // its reserved width.
            if (mCallback != null && mCallback.get() != null) {
                mCallback.get().onEmoticonLoaded(this);
            }
        }
    }

    @Override
    public void onBitmapFailed(final Drawable errorDrawable) {
    }
}
