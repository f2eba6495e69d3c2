/*
 * A grid cell that inflates a layout holding a title, an image shown by Fresco's SimpleDraweeView,
 * and a cover overlay. setImage shows the standard placeholder until its url loads. setBlankImage
 * turns the cell into an empty filler: it gets the given placeholder, no image, no title, no cover
 * and no click handler.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;

public class BaseGridItemView extends FrameLayout {

    private TextView titleView;
    private SimpleDraweeView imageView;

    /**
     * Both shorter constructors delegate to the three-argument one, so the layout is inflated once
     * whichever is used.
     */
    public BaseGridItemView(Context context) {
        this(context, null);
    }

    public BaseGridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGridItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, GameLayoutIds.com_ixtefen_gamecenter_gallery_grid_item_view, this);
        titleView = (TextView) findViewById(GameIdIds.title);
        imageView = (SimpleDraweeView) findViewById(GameIdIds.image);
    }

    public void setTitle(String title) {

        titleView.setText(title);
    }

    public void setImage(String url) {
        // The placeholder is set again on every call because setBlankImage may have swapped in
        // another one on this cell earlier.
        imageView.getHierarchy().setPlaceholderImage(
                GameDrawableIds.com_ixtefen_gamecenter_image_placeholder);
        imageView.setImageURI(Uri.parse(url));
    }

    public void setBlankImage(int resId) {
        imageView.getHierarchy().setPlaceholderImage(resId);
        // A null Uri clears any image loaded before, so only the placeholder remains.
        imageView.setImageURI((Uri) null);
        titleView.setText("");
        hideCover();
        setOnClickListener(null);
    }

    public final void hideCover() {
        findViewById(GameIdIds.cover).setVisibility(GONE);
    }
}
