/*
 * Shows one image in GGCropView, lets the user choose an aspect ratio or rotate and flip it, and
 * then writes the framed bitmap to a JPEG. initViews decodes imageUrl at screen size, finishes at
 * once if that fails, builds one tappable option per ASPECT_RATIOS entry and starts in crop mode.
 * onCropClick and onRotateClick only switch which panel and button are active. save returns the
 * file path under EXTRA_IMAGE_URL, the key BaseForumEditActivity reads.
 */
package com.ixtefen.gxx.game.forum.edit.legacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.commons.util.Dimens;
import com.ixtefen.gxx.commons.widget.crop.GGCropView;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.game.forum.ForumImages;
import com.ixtefen.gxx.game.forum.ForumViews;

import java.io.IOException;

/**
 * Edits one image of a thread: crop (with a choice of aspect ratios) and rotate (left, right,
 * flip across, flip over); saving writes the framed image to a new file and returns it
 * ("EXTRA_IMAGE_URL").
 */
public abstract class BaseImageEditActivity extends BaseGarenaActivity {
    /**
     * Each pair goes to setAspectRatio as its two arguments. The labels come from a string array
     * in the same order, which needs at least as many entries.
     */
    private static final int[][] ASPECT_RATIOS = {{0, 0}, {1, 1}, {4, 3}, {16, 9}};

    GGCropView cropView;
    LinearLayout aspectRatioLayout;
    View rotateLayout;
    ImageView cropButton;
    ImageView rotateButton;
    MenuItem saveItem;
    String imageUrl;

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        return ForumViews.rootView(this, R.layout.com_ixtefen_gamecenter_forum_edit_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(true);
    }

    void initViews() {
        // A null URL is handled like an unreadable file. Decoding is bounded by the screen size.
        Bitmap image = imageUrl == null ? null : ImageLoader.decode(imageUrl, ScreenInfo.screenWidth, ScreenInfo.screenHeight);
        if (image == null) {
            showMessage(R.string.com_ixtefen_gamecenter_forum_image_unreadable);
            // Returning after finish skips the rest of the setup, which would need the bitmap.
            finish();
            return;
        }
        cropView.setImage(image);
        String[] names = getResources().getStringArray(R.array.com_ixtefen_gamecenter_forum_aspect_ratios);
        for (int i = 0; i < ASPECT_RATIOS.length; i++) {
            // Each option captures its own pair, so a tap applies only that ratio.
            final int[] ratio = ASPECT_RATIOS[i];
            TextView option = new TextView(this);
            option.setText(names[i]);
            option.setPadding(Dimens.EDGE_SPACING, Dimens.UNIT_SPACING, Dimens.EDGE_SPACING, Dimens.UNIT_SPACING);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cropView.setAspectRatio(ratio[0], ratio[1]);
                }
            });
            aspectRatioLayout.addView(option);
        }
        // The screen opens in crop mode with the ratio options visible.
        onCropClick();
    }

    void onCropClick() {
        aspectRatioLayout.setVisibility(View.VISIBLE);
        rotateLayout.setVisibility(View.GONE);
        cropButton.setSelected(true);
        rotateButton.setSelected(false);
    }

    void onRotateClick() {
        aspectRatioLayout.setVisibility(View.GONE);
        rotateLayout.setVisibility(View.VISIBLE);
        cropButton.setSelected(false);
        rotateButton.setSelected(true);
    }

    void onRotate1Click() {
        // Rotate1 and Rotate2 turn the image by -90 and 90 degrees; Rotate3 and Rotate4 call flip
        // with true and false.
        cropView.rotate(-90);
    }

    void onRotate2Click() {
        cropView.rotate(90);
    }

    void onRotate3Click() {
        cropView.flip(true);
    }

    void onRotate4Click() {
        cropView.flip(false);
    }

    void save() {
        String path;
        try {
            // On an IOException the screen stays open with a message and no result is set.
            path = ForumImages.saveJpeg(this, cropView.getCroppedBitmap(), "forum_edit_");
        } catch (IOException e) {
            showMessage(R.string.com_ixtefen_gamecenter_forum_image_unreadable);
            return;
        }
        // The result carries only the new path, which the caller stores in the slot it opened.
        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_IMAGE_URL", path));
        finish();
    }
}
