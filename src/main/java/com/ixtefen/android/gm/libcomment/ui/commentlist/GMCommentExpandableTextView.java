/*
 * Shows text in an inflated layout holding a content view and an unfold button, cutting the text
 * to a set number of lines with the button shown until the user taps it. Setters mark the view as
 * needing measurement and request a layout. onMeasure then measures once without a line limit to
 * learn the real line count, chooses collapsed or expanded, sets the limit and button, tells the
 * listener and measures again. A tap on the text or the button expands it.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.Ids;
import com.ixtefen.android.gm.libcomment.Layouts;
import com.ixtefen.android.gm.libcomment.Strings;
import com.ixtefen.android.gm.libcomment.Styleables;

public class GMCommentExpandableTextView extends LinearLayout implements View.OnClickListener {

  private TextView contentView;
  private TextView unfoldButton;
  /**
   * Wanted state; whether the text is actually cut also depends on its line count in onMeasure.
   */
  private boolean collapsed = true;
  private int maxLinesBeforeCollapse = 0;
  private CollapseChangeListener collapseListener;
  /**
   * Set by any change that can alter the line limit and cleared in onMeasure, so the line count
   * check runs once per change rather than on every layout pass.
   */
  private boolean needsMeasure = true;
  /**
   * While false, measuring never touches the unfold button's visibility.
   */
  private boolean showToggleBtn = false;

  public GMCommentExpandableTextView(Context context) {
    super(context);
    init(null, 0);
  }

  public GMCommentExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public GMCommentExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), Layouts.gm_libcomment_view_expandable_textview, this);
    setOrientation(VERTICAL);
    contentView = (TextView) findViewById(Ids.gm_libcomment_tv_expandable);
    unfoldButton = (TextView) findViewById(Ids.gm_libcomment_tv_expandable_btn_unfold);
    // Link movement lets spans in the text be tapped, and a transparent highlight color hides the
    // highlight drawn on a tapped link.
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    contentView.setHighlightColor(Color.TRANSPARENT);
    contentView.setEllipsize(TextUtils.TruncateAt.END);
    contentView.setOnClickListener(this);
    unfoldButton.setOnClickListener(this);
    if (attrs != null) {
      final TypedArray typedArray =
          getContext().obtainStyledAttributes(attrs, Styleables.GMCommentExpandableTextView, defStyle, 0);
      try {
        ColorStateList colors =
            typedArray.getColorStateList(Styleables.GMCommentExpandableTextView_gm_libcomment_text_color);
        if (colors != null) {
          contentView.setTextColor(colors);
        }
        String text = typedArray.getString(Styleables.GMCommentExpandableTextView_gm_libcomment_text);
        contentView.setText(text);
        maxLinesBeforeCollapse =
            typedArray.getInteger(
                Styleables.GMCommentExpandableTextView_gm_libcomment_max_unfold_lines, 0);
        if (maxLinesBeforeCollapse > 0) {
          setCollapsed(true);
        }
        String unfoldText =
            typedArray.getString(Styleables.GMCommentExpandableTextView_gm_libcomment_unfold_text);
        if (unfoldText == null) {
          // With no unfold text attribute, the lowercased string resource is used; an empty
          // attribute keeps the button blank and skips reading its color.
          unfoldText = getResources().getString(Strings.gm_libcomment_more).toLowerCase();
        }
        unfoldButton.setText(unfoldText);
        if (!TextUtils.isEmpty(unfoldText)) {
          colors =
              typedArray.getColorStateList(
                  Styleables.GMCommentExpandableTextView_gm_libcomment_unfold_text_color);
          if (colors != null) {
            unfoldButton.setTextColor(colors);
          }
        }
      } finally {
        typedArray.recycle();
      }
    }
  }

  public void setText(CharSequence text) {
    contentView.setText(text);
    // Clearing collapsed first makes setCollapsed(true) see a change, so new text always gets a
    // fresh measure.
    collapsed = false; // Always start from not collapsed on setText
    setCollapsed(true);
  }

  public void setShowToggleBtn(boolean showToggleBtn) {
    if (this.showToggleBtn != showToggleBtn) {
      this.showToggleBtn = showToggleBtn;
      if (this.showToggleBtn && collapsed) {
        unfoldButton.setVisibility(View.VISIBLE);
      } else {
        unfoldButton.setVisibility(View.GONE);
      }
    }
  }

  public void setOnCollapseChangeListener(CollapseChangeListener listener) {
    collapseListener = listener;
  }

  /**
   * Long clicks and tags go to the content view, which receives the taps, so getTag on this view
   * returns what was stored on the content view.
   */
  @Override
  public void setOnLongClickListener(OnLongClickListener listener) {
    contentView.setOnLongClickListener(listener);
  }

  @Override
  public void setTag(Object tag) {
    contentView.setTag(tag);
  }

  @Override
  public void setTag(int key, final Object tag) {
    contentView.setTag(key, tag);
  }

  @Override
  public Object getTag() {
    return contentView.getTag();
  }

  @Override
  public Object getTag(int key) {
    return contentView.getTag(key);
  }

  @Override
  public void onClick(View view) {
    setCollapsed(false);
  }

  public void setCollapsed(boolean collapsed) {
    if (this.collapsed != collapsed) {
      needsMeasure = true;
      this.collapsed = collapsed;
      requestLayout();
    }
  }

  public void setMaxLinesBeforeCollapse(int maxLinesBeforeCollapse) {
    if (this.maxLinesBeforeCollapse != maxLinesBeforeCollapse) {
      // An expanded view ignores the new limit until it is collapsed again.
      this.maxLinesBeforeCollapse = maxLinesBeforeCollapse;
      if (collapsed) {
        needsMeasure = true;
        requestLayout();
      }
    }
  }

  private void setToggleVisibility(int visibility) {
    if (showToggleBtn) {
      unfoldButton.setVisibility(visibility);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (!needsMeasure) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      needsMeasure = false;
      // Lifting the limit first lets the first measure report the full line count.
      contentView.setMaxLines(Integer.MAX_VALUE);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (maxLinesBeforeCollapse <= 0) {
        setToggleVisibility(View.GONE);
      } else {
        int lineCount = contentView.getLineCount();
        // For example, with a limit of 3 a five-line text gets the button and 3 lines, while a
        // three-line text stays whole and the listener hears false.
        if (collapsed && lineCount > maxLinesBeforeCollapse) {
          setToggleVisibility(View.VISIBLE);
          contentView.setMaxLines(maxLinesBeforeCollapse);
          if (collapseListener != null) {
            collapseListener.onCollapseChanged(true);
          }
        } else {
          setToggleVisibility(View.GONE);
          if (collapseListener != null) {
            collapseListener.onCollapseChanged(false);
          }
        }
      }
      // Measure again with the line limit and button visibility set above.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
