/*
 * Lets the user pick several images from one album, either from the grid or from a full-screen
 * pager preview, and returns their paths to the caller. Selected paths live in selectedImages,
 * capped by max_selection_count from the options; every change goes through setItemSelected, which
 * also refreshes the OK button label. Clicking an image builds a bottom overlay with a check
 * toggle on first use, then adds a new pager positioned through positionMap, which initItems fills
 * from the loaded items. goBack tears the pager down, and a back press with no pager closes the
 * activity.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.buddies.helper.ImageSelector;
import com.ixtefen.gamecenter.res.AnimRes;
import com.ixtefen.gamecenter.res.ColorRes;
import com.ixtefen.gamecenter.res.DimenRes;
import com.ixtefen.gamecenter.res.DrawableRes;
import com.ixtefen.gamecenter.res.StringRes;
import com.ixtefen.gamecenter.ui.base.BBBaseActivity;
import com.ixtefen.gamecenter.ui.gallery.BBGalleryViewPager;
import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;
import com.ixtefen.gamecenter.ui.gallery.album.view.BBGalleryMultipleImageItemView;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The view for list of images under the same album.
 */
public class BBGalleryAlbumMultipleSelectView extends BBGalleryAlbumBaseView implements
		OnPageChangeListener
{
	/**
	 * Returns the selected images to the calling activity and closes it.
	 */
	static void returnSelectedImages(BBGalleryAlbumMultipleSelectView view) {
		// Hands back the whole path list under "selected_images" with RESULT_OK before finishing,
		// so the caller reads it in onActivityResult.
		Intent intent = new Intent();
		intent.putStringArrayListExtra("selected_images", view.selectedImages);
		view.getActivity().setResult(Activity.RESULT_OK, intent);
		view.finishActivity();
	}

	public BBGalleryAlbumMultipleSelectView(Context context, String albumName, long albumId,
			Bundle optionsBundle) {
		super(context, albumName, albumId, 290, optionsBundle);

		// Instance field initializers run after super returns and before this body, so
		// slideInTopAnim is already loaded here and optionsBundle is already set when maxSelection
		// and minSelection read it.
		slideInTopAnim.setAnimationListener(new SlideInTopListener(this));

		slideInBottomAnim = AnimationUtils.loadAnimation(this.getContext(),
				AnimRes.com_ixtefen_gamecenter_slide_in_from_bottom);
		slideInBottomAnim.setAnimationListener(new SlideInBottomListener(this));

		slideOutTopAnim = AnimationUtils.loadAnimation(this.getContext(),
				AnimRes.com_ixtefen_gamecenter_slide_out_to_top);
		slideOutTopAnim.setAnimationListener(new SlideOutTopListener(this));

		slideOutBottomAnim = AnimationUtils.loadAnimation(this.getContext(),
				AnimRes.com_ixtefen_gamecenter_slide_out_to_bottom);
		slideOutBottomAnim.setAnimationListener(new SlideOutBottomListener(this));

	}

	ArrayList<String> selectedImages = new ArrayList<String>();

	/**
	 * Bundle.getInt returns 0 for a missing key, so without "max_selection_count" every selection
	 * attempt is refused in setItemSelected.
	 */
	final int maxSelection = optionsBundle.getInt("max_selection_count");
	final int minSelection = optionsBundle.getInt("min_selection_count");
	ImageSelector selectionHelper = new ImageSelector();

	private Button okButton;

	/**
	 * Builds the label as the OK text followed by "(count/max)", for example "(3/9)" with three of
	 * nine chosen; while nothing is selected the button is disabled and drawn in the light colour.
	 */
	private void updateOkButton(int count, int maxSelection) {
		if (count <= 0) {
			okButton.setEnabled(false);
			okButton.setTextColor(getResources().getColor(ColorRes.com_ixtefen_gamecenter_main_light));
		} else {
			okButton.setEnabled(true);
			okButton.setTextColor(getResources().getColor(
					ColorRes.com_ixtefen_gamecenter_menu_text_selector));
		}

		String text = getResources().getString(StringRes.com_ixtefen_gamecenter_label_ok);
		this.okButton.setText(text + "(" + count + "/" + maxSelection + ")");
		this.okButton.setPadding(0, 0,
				getResources()
						.getDimensionPixelSize(DimenRes.com_ixtefen_gamecenter_item_horizontal_padding),
				0);
	}

	Animation slideInTopAnim = AnimationUtils.loadAnimation(getContext(),
			AnimRes.com_ixtefen_gamecenter_slide_in_from_top);
	private Animation slideInBottomAnim;
	private Animation slideOutTopAnim;
	private Animation slideOutBottomAnim;

	@Override
	public final void initViews() {
		super.initViews();

		selectionHelper.setup(((BBBaseActivity) getActivity()), optionsBundle,
				new SelectionCallback(this));

		// A transparent button at least six spacing units wide, added to the toolbar after its
		// first label is set.
		okButton = new Button(getContext());
		okButton.setBackgroundColor(0x00000000);
		okButton.setMinimumWidth(Dimens.spacing * 6);
		okButton.setGravity(Gravity.CENTER);
		okButton.setPadding(Dimens.padding, 0, Dimens.padding, 0);
		okButton.setOnClickListener(new OkClickListener(this));

		// A new button is created on every caption refresh, labelled with the current selection.
		updateOkButton(this.selectedImages.size(), this.maxSelection);

		this.addToolbarView(okButton);
		updateOkButton(this.selectedImages.size(), this.maxSelection);
	}

	@Override
	protected final void initItems() {
		super.initItems();
		int pos = 0;

		// Maps each path to its index in items so onImageClick can open the pager at that image;
		// if a path appears twice, the later index wins.
		for (final GalleryImageItem item : items) {
			positionMap.put(item.getPath(), pos);
			pos++;
		}
	}

	protected final void toggleActionBar() {
		// Slides the toolbar out when the action bar is showing and in otherwise; what follows
		// each animation is left to the listeners set in the constructor.
		if (getActivity().getSupportActionBar().isShowing()) {
			toolbar.startAnimation(slideOutTopAnim);
		} else {
			toolbar.startAnimation(slideInTopAnim);
		}
	}

	@Override
	protected String getAdjustedAlbumName() {
		// Names over 16 characters are cut to their first 16 plus "..", so a 20-character name
		// becomes 18 characters; a name of exactly 16 is kept.
		if (albumName.length() > 16) {
			return albumName.substring(0, 16) + "..";
		} else {
			return albumName;
		}
	}

	BBGalleryViewPager viewPager;
	private HashMap<String, Integer> positionMap = new HashMap<String, Integer>();
	RelativeLayout previewLayout;
	ImageView selectedCheck;

	@Override
	protected final void onImageClick(final String localImage) {
		// The overlay and its check are built once and reused on later clicks; they are attached
		// only when the parent is present.
		if (previewLayout == null) {
			previewLayout = new RelativeLayout(this.getContext());

			previewLayout.setBackgroundColor(Color.parseColor("#70000000"));

			selectedCheck = new ImageView(this.getContext());
			StateListDrawable selector = new StateListDrawable();
			selector.addState(new int[] {
				android.R.attr.state_selected
			},
					ResourceUtils
							.getDrawable(DrawableRes.com_ixtefen_gamecenter_photo_selected));
			// A StateListDrawable uses the first state set that matches, so the empty catch-all
			// must come after the selected state.
			selector.addState(new int[] {}, ResourceUtils
					.getDrawable(DrawableRes.com_ixtefen_gamecenter_photo_unselected));

			selectedCheck.setImageDrawable(selector);
			selectedCheck.setPadding(Dimens.spacing, Dimens.spacing, Dimens.spacing,
					Dimens.spacing);

			RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
			checkParams.setMargins(0, 0, Dimens.spacing, Dimens.spacing);

			previewLayout.addView(selectedCheck, checkParams);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.BOTTOM;

			FrameLayout parent = (FrameLayout) this.getParent();
			if (parent != null) {
				parent.addView(previewLayout, layoutParams);
			}

			selectedCheck.setOnClickListener(new PreviewClickListener(this));

		}

		// A new pager is built on each click and inserted at index 0 of the parent, beneath the
		// overlay and other children added later.
		viewPager = new BBGalleryViewPager(this.getContext(), items);
		viewPager.addOnPageChangeListener(this);

		viewPager.setImageTapListener(new ImageTapListener(this));

		FrameLayout parent = (FrameLayout) this.getParent();
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER | Gravity.FILL;
		if (parent != null) {
			parent.addView(viewPager, 0, layoutParams);
		}

		updateOkButton(this.selectedImages.size(), this.maxSelection);
		previewLayout.setVisibility(View.VISIBLE);

		Integer pos = positionMap.get(localImage);

		// For a path missing from positionMap the pager is still added, but the list stays visible
		// and the check is not synced.
		if (pos != null) {
			int p = pos;
			selectedCheck.setSelected(items.get(p).isSelected());
			viewPager.setCurrentItem(p);

			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the overlay check in step with the page now shown, based on that item's own
		// selected flag.
		selectedCheck.setSelected(items.get(position).isSelected());
	}

	@Override
	protected final void onItemCheck(String localImage, View parent, Boolean checked) {
		final BBGalleryMultipleImageItemView itemView = (BBGalleryMultipleImageItemView) parent;
		// A null checked means toggle: select when the path is not yet chosen, deselect when it
		// is.
		if (checked == null) {
			boolean newState = !selectedImages.contains(localImage);
			setItemSelected(localImage, newState, (BBGalleryMultipleImageItemView) parent);
		} else {
			setItemSelected(localImage, checked, itemView);
		}
	}

	private void setItemSelected(String file, boolean selected,
			BBGalleryMultipleImageItemView view) {
		// The contains checks keep selectedImages free of duplicates; at the limit, for example
		// nine chosen with a maximum of nine, the tenth is refused with an error and its view
		// stays unselected.
		if (selected && !selectedImages.contains(file)) {
			if (selectedImages.size() >= this.maxSelection) {
				ErrorReporter
						.getInstance()
						.show(ResourceUtils
								.getFormattedString(StringRes.com_ixtefen_gamecenter_label_exceeded_max_images,
										this.maxSelection));
			} else {
				selectedImages.add(file);
				view.setSelected(true);
			}
		}

		if (!selected && selectedImages.contains(file)) {
			selectedImages.remove(file);
			view.setSelected(false);
		}

		// Runs even when nothing changed, so the OK label and enabled state match selectedImages.
		updateOkButton(this.selectedImages.size(), this.maxSelection);
	}

	@Override
	public final void goBack() {
		// A non-null viewPager means a preview is open; nulling it after removal makes the next
		// back press finish the activity instead.
		if (viewPager != null) {
			this.getActivity().getSupportActionBar().show();
			viewPager.setVisibility(View.GONE);
			viewPager.removeAllViews();

			FrameLayout parent = (FrameLayout) this.getParent();
			if (parent != null) {
				parent.removeView(viewPager);
			}
			viewPager.clearTapListener();
			viewPager = null;

			// The overlay is hidden rather than removed, so a later onImageClick reuses it.
			previewLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			finishActivity();
		}
	}

}
