/*
 * Recolors the image with a tint color list from layout attributes, picking the color that matches
 * the view's current drawable state each time that state changes.
 */
package com.ixtefen.android.gm.libcomment.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ixtefen.android.gm.libcomment.Styleables;

public class GMTintableImageview extends AppCompatImageView {

  private ColorStateList tintColors;

  /**
   * Without attributes tintColors stays null, so no color filter is ever applied.
   */
  public GMTintableImageview(Context context) {
    super(context);
  }

  public GMTintableImageview(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  public GMTintableImageview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, Styleables.GMTintableImageview, defStyleAttr, 0);
    try {
      tintColors = typedArray.getColorStateList(Styleables.GMTintableImageview_gm_libcomment_tint);
    } finally {
      typedArray.recycle();
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    if (tintColors != null && tintColors.isStateful()) {
      // A state with no match in the list yields 0, which is passed as the filter color.
      setColorFilter(tintColors.getColorForState(getDrawableState(), 0));
    }
  }
}
