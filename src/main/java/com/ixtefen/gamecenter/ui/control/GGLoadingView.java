/*
 * Shows a loading indicator that inflates its own child layout and runs a loaded animation on one
 * image inside it from construction onward.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.res.Anim;
import com.ixtefen.gamecenter.res.IdRes;
import com.ixtefen.gamecenter.res.Layout;

public class GGLoadingView extends LinearLayout {
    private Animation loadingAnimation;
    private View loadingImage;

    public GGLoadingView(Context context) {
        super(context);
        setup(context);
    }

    public GGLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context){
        loadingAnimation = AnimationUtils.loadAnimation(context, Anim.com_ixtefen_gamecenter_progress_anim);

        // inflate attaches the layout's views to this view as children, so the following
        // findViewById finds the image among them and the layout must contain that id.
        inflate(context, Layout.com_ixtefen_gamecenter_operation_view, this);

        loadingImage = findViewById(IdRes.com_ixtefen_gamecenter_loading_image);
        // The whole view is switched to a software layer before the animation is started on the
        // image.
        ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, null);
        loadingImage.startAnimation(loadingAnimation);
    }
}
