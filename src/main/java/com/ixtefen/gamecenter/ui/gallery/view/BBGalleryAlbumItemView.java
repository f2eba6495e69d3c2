/*
 * Album cell that shows a cover image with a bottom strip holding the album name and its image
 * count. All three constructors run the same initViews. It adds the full-size cover first and then
 * a horizontal panel aligned to the parent's bottom, so the panel is drawn over the image. The
 * click listener receives this view when it is built. setImageBitmap binds an album by loading its
 * cover path and filling both texts.
 */
package com.ixtefen.gamecenter.ui.gallery.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.res.ColorRes;
import com.ixtefen.gamecenter.res.DrawableRes;
import com.ixtefen.gamecenter.res.IdRes;
import com.ixtefen.gamecenter.ui.gallery.BBGalleryImageView;
import com.ixtefen.gamecenter.ui.gallery.base.GalleryLayout;
import com.ixtefen.gamecenter.ui.gallery.model.AlbumInfo;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.ResourceUtils;

/**
 * This view displays the album object.
 *
 */
public class BBGalleryAlbumItemView extends RelativeLayout {

	private static int PADDING = Dimens.PADDING;
	private TextView titleView;
	private TextView subtitleView;
	/**
	 * Null until setImageBitmap runs for the first time.
	 */
	AlbumInfo albumInfo;
	/**
	 * Package-private so that the album row view can cancel this cell's load when the row is
	 * reused.
	 */
	BBGalleryImageView imageView;

	public BBGalleryAlbumItemView(Context context) {
		super(context);
		this.initViews(context);
	}

	public BBGalleryAlbumItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	public BBGalleryAlbumItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	private void initViews(Context context) {
		this.imageView = new BBGalleryImageView(context);
		this.imageView.setAdjustViewBounds(true);
		this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The listener is set on the whole cell rather than on the image, so a tap anywhere in the
		// cell reaches it, including the text panel.
		this.setOnClickListener(new AlbumItemClickListener(this));

		this.addView(this.imageView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundResource(DrawableRes.com_ixtefen_gamecenter_info_pannel_bg);

		this.titleView = new TextView(context);
		this.titleView.setId(IdRes.nameID);
		this.titleView.setSingleLine();
		// Limits the title to the cell width minus two units, so a long name is cut with an
		// ellipsis. For example, a 300-pixel cell with a 10-pixel unit gives a cap of 280 pixels.
		this.titleView.setMaxWidth(GalleryLayout.ALBUM_ITEM_SIZE - Dimens.UNIT
				* 2);
		this.titleView.setEllipsize(TextUtils.TruncateAt.END);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		this.titleView.setTextColor(ResourceUtils.getColor(
				ColorRes.com_ixtefen_gamecenter_common_white_bg));
		titleView.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		this.subtitleView = new TextView(context);
		this.subtitleView.setSingleLine();
		this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		this.subtitleView.setTextColor(ResourceUtils.getColor(
				ColorRes.com_ixtefen_gamecenter_white_alpha_50));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A small left margin keeps the count from touching the name.
		layoutParams.leftMargin = Dimens.SMALL_PADDING;
		this.subtitleView.setLayoutParams(layoutParams);

		layout.addView(this.titleView);
		layout.addView(this.subtitleView);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Pins the text panel to the bottom edge of the cover.
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.setPadding(Dimens.PADDING, Dimens.PADDING, Dimens.PADDING, Dimens.PADDING);
		this.addView(layout, layoutParams2);
	}

	public void setImageBitmap(AlbumInfo info) {
		this.albumInfo = info;
		this.imageView.setImage(info.getCoverPath());
		// Concatenating with an empty string turns a null name into the text "null" instead of
		// throwing.
		this.titleView.setText("" + info.getName());
		// Shows the image count in parentheses, so an album of 12 images shows "(12)". getImages()
		// must return a non-null list.
		this.subtitleView.setText("(" + info.getImages().size() + ")");
	}

}
