/*
 * Draws a text view over a pill-shaped outline and fill whose colors come from layout attributes,
 * and swaps both to their pressed colors while a click listener is set. initAttributes builds
 * paints and rectangles only for the colors that are given. onSizeChanged fits the rectangles and
 * the corner radius to the view. onDraw paints outline, fill and then text, and onTouchEvent
 * changes the paint colors on press and release before redrawing.
 */
package com.ixtefen.android.gm.libcomment.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.ixtefen.android.gm.libcomment.Styleables;

public class GMCommentRoundRectTextView extends AppCompatTextView {

  private float radius;
  /**
   * Null unless a background color was given; every drawing and touch step checks it before using
   * backgroundPaint and backgroundColors.
   */
  private RectF backgroundRect;
  private Paint backgroundPaint;
  private ColorStateList backgroundColors;
  private float strokeWidth;
  private Paint strokePaint;
  private ColorStateList strokeColors;
  private RectF strokeRect;

  private GestureDetector gestureDetector;
  /**
   * Kept so onTouchEvent can tell whether to show the pressed colors; it is set through
   * setOnClickListener.
   */
  View.OnClickListener clickListener;

  public GMCommentRoundRectTextView(Context context) {
    super(context);
    initAttributes(null);
  }

  public GMCommentRoundRectTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public GMCommentRoundRectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  /**
   * With no attributes no rectangle is made, so nothing is drawn behind the text; gravity is
   * centered either way.
   */
  private void initAttributes(AttributeSet attrs) {
    if (attrs != null) {
      final TypedArray typedArray =
          getContext().obtainStyledAttributes(attrs, Styleables.GMCommentRoundRectTextView);
      try {
        backgroundColors =
            typedArray.getColorStateList(Styleables.GMCommentRoundRectTextView_gm_libcomment_bg_color);
        if (backgroundColors != null) {
          backgroundRect = new RectF();
          backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          backgroundPaint.setColor(backgroundColors.getDefaultColor());
        }
        strokeColors =
            typedArray.getColorStateList(Styleables.GMCommentRoundRectTextView_gm_libcomment_stroke_color);
        if (strokeColors != null) {
          strokeRect = new RectF();
          strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          strokePaint.setColor(strokeColors.getDefaultColor());
          // Stroke width is read only when a stroke color exists, so otherwise it stays 0 and the
          // fill covers the whole view.
          strokeWidth =
              typedArray.getDimensionPixelSize(
                  Styleables.GMCommentRoundRectTextView_gm_libcomment_stroke_width, 0);
        }
      } finally {
        typedArray.recycle();
      }
    }
    setGravity(Gravity.CENTER);
    gestureDetector = new GestureDetector(getContext(), new RoundRectGestureListener(this));
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    super.setOnClickListener(l);
    clickListener = l;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Half the height gives fully round ends; for example h 40 makes radius 20.
    radius = h * 0.5f;
    if (strokeRect != null) {
      strokeRect.top = 0;
      strokeRect.left = 0;
      strokeRect.bottom = h;
      strokeRect.right = w;
    }
    if (backgroundRect != null) {
      // The fill is inset by the stroke width so the outline shows as a ring around it: w 100, h
      // 40 and stroke 2 give a fill from (2,2) to (98,38).
      backgroundRect.top = strokeWidth;
      backgroundRect.left = strokeWidth;
      backgroundRect.bottom = h - strokeWidth;
      backgroundRect.right = w - strokeWidth;
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Outline first, fill over it, then super draws the text on top; drawing the outline last
    // would cover the fill.
    if (strokeRect != null) {
      canvas.drawRoundRect(strokeRect, radius, radius, strokePaint);
    }
    if (backgroundRect != null) {
      canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
    }
    super.onDraw(canvas);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = true;
    // With a listener and at least one shape, every event is consumed and fed to the gesture
    // detector, and the paint colors follow the press.
    if (clickListener != null && (backgroundRect != null || strokeRect != null)) {
      gestureDetector.onTouchEvent(event);
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        if (backgroundRect != null) {
          // The lookup uses a state set holding only state_pressed and falls back to the default
          // color when the list has no entry for it.
          backgroundPaint.setColor(
              backgroundColors.getColorForState(
                  new int[] { android.R.attr.state_pressed },
                  backgroundColors.getDefaultColor()));
        }
        if (strokeRect != null) {
          strokePaint.setColor(
              strokeColors.getColorForState(
                  new int[] { android.R.attr.state_pressed }, strokeColors.getDefaultColor()));
        }
      } else if (event.getAction() == MotionEvent.ACTION_UP
          || event.getAction() == MotionEvent.ACTION_CANCEL) {
        if (backgroundRect != null) {
          backgroundPaint.setColor(backgroundColors.getDefaultColor());
        }
        if (strokeRect != null) {
          strokePaint.setColor(strokeColors.getDefaultColor());
        }
      }
      // Redraws after each event so a color change shows at once.
      invalidate();
    } else {
      handled = gestureDetector.onTouchEvent(event) && super.onTouchEvent(event);
    }
    return handled;
  }
}
