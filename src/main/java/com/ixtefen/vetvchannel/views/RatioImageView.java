/*
 * Image view whose height is always 9/16 of its measured width, whatever height the parent
 * offered; a 1280-pixel width gives 720.
 */
package com.ixtefen.vetvchannel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {

	public RatioImageView(Context context) {
		super(context);
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
        setMeasuredDimension(width, width * 9 / 16);
	}
}
