/*
 * A RoundedImageView that applies the app's default corner radius dimension in every constructor.
 * The radius is set after the superclass constructor returns, so it replaces whatever radius that
 * constructor set.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtefen.gamecenter.res.DimenRes;
import com.makeramen.roundedimageview.RoundedImageView;

public class GGRoundImageView extends RoundedImageView {

    public GGRoundImageView(Context context) {
        super(context);
        setCornerRadiusDimen(DimenRes.com_ixtefen_gamecenter_default_round_radius);
    }

    public GGRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadiusDimen(DimenRes.com_ixtefen_gamecenter_default_round_radius);
    }

    public GGRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCornerRadiusDimen(DimenRes.com_ixtefen_gamecenter_default_round_radius);
    }
}
