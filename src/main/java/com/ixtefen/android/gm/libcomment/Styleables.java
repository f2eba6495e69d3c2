/*
 * Aliases the attribute arrays of three custom view styleables and the index of each attribute
 * within its array, for reading with obtainStyledAttributes.
 */
package com.ixtefen.android.gm.libcomment;

/** The styleables that the code reads under this holder's name: the same values as R.styleable. */
public final class Styleables {
    /**
     * This is the same array object as in R.styleable, not a copy, so writing into either one
     * changes both.
     */
    public static final int[] GMCommentExpandableTextView = R.styleable.GMCommentExpandableTextView;
    /**
     * Each index belongs to the array named by its prefix and is used only with the TypedArray
     * obtained from that array, for example GMCommentExpandableTextView_gm_libcomment_text with
     * GMCommentExpandableTextView.
     */
    public static final int GMCommentExpandableTextView_gm_libcomment_max_unfold_lines = R.styleable.GMCommentExpandableTextView_gm_libcomment_max_unfold_lines;
    public static final int GMCommentExpandableTextView_gm_libcomment_text = R.styleable.GMCommentExpandableTextView_gm_libcomment_text;
    public static final int GMCommentExpandableTextView_gm_libcomment_text_color = R.styleable.GMCommentExpandableTextView_gm_libcomment_text_color;
    public static final int GMCommentExpandableTextView_gm_libcomment_unfold_text = R.styleable.GMCommentExpandableTextView_gm_libcomment_unfold_text;
    public static final int GMCommentExpandableTextView_gm_libcomment_unfold_text_color = R.styleable.GMCommentExpandableTextView_gm_libcomment_unfold_text_color;
    /**
     * The indexes that follow belong to this array, not to GMCommentExpandableTextView.
     */
    public static final int[] GMCommentRoundRectTextView = R.styleable.GMCommentRoundRectTextView;
    public static final int GMCommentRoundRectTextView_gm_libcomment_bg_color = R.styleable.GMCommentRoundRectTextView_gm_libcomment_bg_color;
    public static final int GMCommentRoundRectTextView_gm_libcomment_stroke_color = R.styleable.GMCommentRoundRectTextView_gm_libcomment_stroke_color;
    public static final int GMCommentRoundRectTextView_gm_libcomment_stroke_width = R.styleable.GMCommentRoundRectTextView_gm_libcomment_stroke_width;
    public static final int[] GMTintableImageview = R.styleable.GMTintableImageview;
    public static final int GMTintableImageview_gm_libcomment_tint = R.styleable.GMTintableImageview_gm_libcomment_tint;

    /**
     * Private constructor; the holder is never instantiated.
     */
    private Styleables() {
    }
}
