/*
 * Selectable image cell. A tap on the picture posts an on_show_full_image event with the bound
 * path. A tap on the corner icon posts an on_select_image event that carries this view along with
 * the path. setSelected swaps the icon between the selected and unselected drawables and writes
 * the state back into the bound item. setImageInfo also tags the view with the image path.
 */
package com.ixtefen.gamecenter.ui.gallery.album.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.res.DimenRes;
import com.ixtefen.gamecenter.res.DrawableRes;
import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;
import com.ixtefen.gamecenter.util.Dimens;

public class BBGalleryMultipleImageItemView extends BBGalleryImageItemBaseView {

    private static final int ICON_SIZE = Dimens.UNIT * 3;

	ImageView selectIcon;
		
	public BBGalleryMultipleImageItemView(Context context) {
		super(context);
	}
	
    /**
     * The base class calls this from its constructor. The icon is added after super.initViews adds
     * the image, so the icon is drawn on top of the picture.
     */
    @Override
    protected final void initViews(Context context) {
    	super.initViews(context);
		this.selectIcon = new ImageView(context);
		LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The same spacing is used as both the top margin and the right margin, so the icon sits
		// inset by equal amounts from the top-right corner.
		int magin = this.getResources().getDimensionPixelSize(DimenRes.com_ixtefen_gamecenter_section_item_vertical_item_content_spacing);
		iconParams.setMargins(0, magin, magin, 0);
		this.selectIcon.setScaleType(ImageView.ScaleType.CENTER);
		selectIcon.setImageResource(DrawableRes.com_ixtefen_gamecenter_photo_unselected);
		this.selectIcon.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The album view flips the item's state, within its selection limit.
                FullImageEvent event = new FullImageEvent(BBGalleryMultipleImageItemView.this);
                event.imagePath = BBGalleryMultipleImageItemView.this.itemInfo.getPath();
                EventBus.getInstance().post("on_select_image", event);
            }
        });
		this.addView(selectIcon, iconParams);
    }
    
	@Override
	public void setImageInfo(GalleryImageItem item) {
		super.setImageInfo(item);
		// The tag is replaced on every bind, so it always equals the path of the item currently
		// shown.
		this.setTag(item.getPath());
	}

    @Override
    protected final void onClicked() {
        FullImageEvent event = new FullImageEvent();
        event.imagePath = this.itemInfo.getPath();
        EventBus.getInstance().post("on_show_full_image", event);
    }

    /**
     * itemInfo stays null until the first setImageInfo call, so a call made before that only
     * changes the icon. When binding, the base setImageInfo calls this with the item's own flag,
     * so the same value is written back.
     */
    @Override
    public void setSelected(boolean selected) {
    	if (selected) {
    		selectIcon.setImageResource(DrawableRes.com_ixtefen_gamecenter_photo_selected);
    	} else {
    		selectIcon.setImageResource(DrawableRes.com_ixtefen_gamecenter_photo_unselected);
    	}
    	if (this.itemInfo != null) {
    		this.itemInfo.setSelected(selected);
    	}
    }
}
