/*
 * A game row whose content is a shaped image in place of a bubble, with the game footer below it.
 * The two-argument constructor builds a left-aligned row. Because hasBubble is false, base setup
 * puts no background or padding on the bubble; the image itself carries the bubble shape and
 * outline for the row's side.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.ixtefen.gamecenter.ui.control.GGPorterShapeImageView;
import com.ixtefen.gas.R;

public class BBGameImageItemUIView extends BBBaseGameItemUIView
{
    private GGPorterShapeImageView imageView;

    public BBGameImageItemUIView(Context context)
    {
        super(context);
    }

    public BBGameImageItemUIView(Context context, int alignment)
    {
        super(context, Gravity.LEFT);
    }

    @Override
    protected final View createContentView(Context context)
    {
        this.imageView = new GGPorterShapeImageView(getContext());
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.imageView.setAdjustViewBounds(true);
        // The shape and the outline follow the row's side.
        this.imageView.setShape(this.alignment == Gravity.RIGHT ? R.drawable.bck_chatpop_right : R.drawable.bck_chatpop_left);
        this.imageView.setBackgroundResource(this.alignment == Gravity.RIGHT ? R.drawable.bck_chatpopoutline_right : R.drawable.bck_chatpopoutline_left);
        return this.imageView;
    }

    @Override
    protected final void setBubbleWidth(int width)
    {
        // The image is capped at the bubble width. With FIT_CENTER and adjusted view bounds, its
        // height follows the aspect ratio when it scales down.
        super.setBubbleWidth(width);
        if (this.imageView != null)
            this.imageView.setMaxWidth(width);
    }

    public ImageView getImageView()
    {
        return this.imageView;
    }

    @Override
    protected final boolean hasBubble()
    {
        return false;
    }

    @Override
    public View getClickableView()
    {
        return this.imageView;
    }

    @Override
    protected final boolean isFixedWidth()
    {
        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l)
    {
        // Clicks go only to the image, which is the same view getClickableView returns.
        if (this.imageView != null)
            this.imageView.setOnClickListener(l);
    }
}
