/*
 * Draws one background image as a horizontally scrollable drawable and can serve directly as a
 * Picasso load target. Each bitmap, resource or BitmapDrawable is wrapped in a
 * ScrollableBitmapDrawable. updateDrawable fits its bounds to the measured size, and setScrollX
 * sets its offset. Once bounds are set the ready listener is told, so an owner can reapply its
 * scroll against the new image's scroll range.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class TimelineBackgroundView extends View implements Target {

	private Drawable mDrawable;
	private int mScrollX;
	/**
	 * True until the first Picasso bitmap after a prepare-load; onBitmapLoaded uses it to decide
	 * whether the current drawable is handed to the new one.
	 */
	private boolean mFirstLoad;
	/**
	 * Last bitmap given to setImageBitmap, used to skip setting the same one twice; mImageResource
	 * does the same for resource ids, and each setter clears the other.
	 */
	private Bitmap mBitmap;
	private int mImageResource;
	private BackgroundReadyListener mOnReadyListener;

	public TimelineBackgroundView(Context context) {
		super(context);
		this.mFirstLoad = true;
	}

	public TimelineBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mFirstLoad = true;
	}

	public TimelineBackgroundView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.mFirstLoad = true;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TimelineBackgroundView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.mFirstLoad = true;
	}

	public void setImageBitmap(Bitmap bm) {
		if (bm == null) {
			this.mBitmap = null;
			this.mImageResource = 0;
			setImageDrawable(null);
		} else if (this.mBitmap != bm) {
			this.mBitmap = bm;
			this.mImageResource = 0;
			setImageDrawable(new ScrollableBitmapDrawable(bm, null));
		}
	}

	public void setImageResource(int resId) {
		// Ids of 0 or below clear the image.
		if (resId <= 0) {
			this.mImageResource = 0;
			this.mBitmap = null;
			setImageDrawable(null);
		} else if (resId != this.mImageResource) {
			this.mImageResource = resId;
			this.mBitmap = null;
			setImageDrawable(new ScrollableBitmapDrawable(BitmapFactory
					.decodeResource(getResources(), resId), null));
		}
	}

	public void setImageDrawable(Drawable drawable) {
		Drawable updated = drawable;
		// A BitmapDrawable is always rewrapped in a new object, so passing one never equals the
		// current drawable and always replaces it.
		if (drawable instanceof BitmapDrawable) {
			updated = new ScrollableBitmapDrawable(
					((BitmapDrawable) drawable).getBitmap(), null);
		}
		if (this.mDrawable != updated) {
			// The old drawable is detached and its scheduled callbacks cancelled before the new
			// one takes this view as callback, so only the shown drawable triggers the redraw in
			// invalidateDrawable.
			if (this.mDrawable != null) {
				this.mDrawable.setCallback(null);
				unscheduleDrawable(this.mDrawable);
			}

			this.mDrawable = updated;

			if (this.mDrawable != null) {
				this.mDrawable.setCallback(this);
			}
			updateDrawable();
			invalidate();
		}
	}

	protected Drawable getImageDrawable() {
		return this.mDrawable;
	}

	/**
	 * 0 when no image is set or it is not a ScrollableBitmapDrawable, such as an error drawable of
	 * another type.
	 */
	public int getScrollRange() {
		Drawable drawable = this.mDrawable;
		if (drawable instanceof ScrollableBitmapDrawable) {
			return ((ScrollableBitmapDrawable) drawable).getScrollRange();
		}
		return 0;
	}

	/**
	 * Overrides View.setScrollX: the view's own scroll position stays put; the value is kept and
	 * applied as the drawable's offset, and reapplied on each later updateDrawable.
	 */
	public void setScrollX(int value) {
		this.mScrollX = value;
		if (this.mDrawable instanceof ScrollableBitmapDrawable) {
			((ScrollableBitmapDrawable) this.mDrawable).setScrollOffset(value);
		}
	}

	public void setOnBackgroundImageReadyListener(BackgroundReadyListener listener) {
		this.mOnReadyListener = listener;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateDrawable();
	}

	protected void updateDrawable() {
		Drawable drawable = this.mDrawable;
		if (drawable != null) {
			int dw = getMeasuredWidth();
			int dh = getMeasuredHeight();
			// Before the first measure there is no size, so bounds are collapsed and the ready
			// listener is not called yet.
			if (dw == 0 || dh == 0) {
				drawable.setBounds(0, 0, 0, 0);
				return;
			}
			int l = getPaddingLeft();
			int t = getPaddingTop();
			drawable.setBounds(l, t, dw + l, dh + t);
			setScrollX(this.mScrollX);
			// Runs on every measure pass and every drawable change once measured, not only the
			// first time.
			if (this.mOnReadyListener != null) {
				this.mOnReadyListener.onBackgroundImageReady();
			}
		}
	}

	public void invalidateDrawable(Drawable dr) {
		if (dr == this.mDrawable) {
			invalidate();
		} else {
			super.invalidateDrawable(dr);
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable drawable = this.mDrawable;
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}

	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		Drawable drawable;
		if (bitmap != null) {
			// Only matches a bitmap given earlier to setImageBitmap.
			if (bitmap == this.mBitmap) {
				return;
			}
			// On the first load, or any load not served from Picasso's memory cache, the current
			// drawable (such as the placeholder) is passed as the second argument; later memory
			// hits pass null.
			if (this.mFirstLoad || from != Picasso.LoadedFrom.MEMORY) {
				drawable = this.mDrawable;
				this.mFirstLoad = false;
			} else {
				drawable = null;
			}
			drawable = new ScrollableBitmapDrawable(bitmap, drawable);
		} else {
			drawable = null;
		}
		setImageDrawable(drawable);
	}

	public void onBitmapFailed(Drawable errorDrawable) {
		// A null error drawable keeps whatever is shown.
		if (errorDrawable != null) {
			setImageDrawable(errorDrawable);
		}
	}

	public void onPrepareLoad(Drawable placeHolderDrawable) {
		this.mFirstLoad = true;
		setImageDrawable(placeHolderDrawable);
	}

}
