/*
 * Links a picker screen to the crop screen, and setup must run before selectImage. setup stores
 * the screen, options and callback, and registers a handler for REQUEST_CROP. selectImage either
 * hands the path straight to the callback or starts the crop screen with an output path and sizes.
 * The crop result returns through that handler to onCropResult, which passes the cropped path on
 * or shows the error.
 */
package com.ixtefen.gamecenter.buddies.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.base.BBBaseActivity;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;
import com.ixtefen.gamecenter.ui.cropimage.CropImageActivity;

import java.io.File;

/**
 * Finishes the choice of one image in the picker: when the picker's options ask for a crop
 * ("crop_width"/"crop_height", with "aspect_x"/"aspect_y") the image goes through the crop screen
 * first, and the callback gets the cropped file; otherwise it gets the image as chosen.
 */
public class ImageSelector {
    /** The request code under which the picker screens start the crop screen. */
    public static final int REQUEST_CROP = 0x4352;

    /** Told of the chosen (and, when asked, cropped) image file. */
    public interface Callback {
        void onImageSelected(String path);
    }

    private Activity activity;
    private Bundle options;
    private Callback callback;

    public void setup(BBBaseActivity activity, Bundle options, Callback callback) {
        this.activity = activity;
        this.options = options;
        this.callback = callback;
        // A screen keeps the first handler registered for the code (registerCommand refuses a
        // second), so each screen sets up one selector.
        activity.registerCommand(REQUEST_CROP, new CropResultHandler(this));
    }

    public void selectImage(String path) {
        // Missing options or keys read as 0, which skips cropping.
        int width = options == null ? 0 : options.getInt("crop_width");
        int height = options == null ? 0 : options.getInt("crop_height");
        // Both sizes must be positive: width 200 with height 0 passes the image through uncropped.
        if (width <= 0 || height <= 0) {
            callback.onImageSelected(path);
            return;
        }
        // The millisecond time in the name gives each crop its own file in the cache directory.
        File output = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("input_path", path);
        intent.putExtra("output_path", output.getPath());
        intent.putExtra("output_width", width);
        intent.putExtra("output_height", height);
        // Without explicit aspect keys the aspect follows the output size, so 200 by 100 crops at
        // 2:1.
        intent.putExtra("aspect_x", options.getInt("aspect_x", width));
        intent.putExtra("aspect_y", options.getInt("aspect_y", height));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    void onCropResult(int resultCode, Intent data) {
        // Only a successful result with an output path reaches the callback. A cancel with no
        // error extra does nothing.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("output_path") != null) {
            callback.onImageSelected(data.getStringExtra("output_path"));
        } else if (data != null && data.getStringExtra("error") != null) {
            ErrorReporter.getInstance().show(data.getStringExtra("error"));
        }
    }

    /**
     * Passes the screen's REQUEST_CROP result to the selector it was made with.
     */
    private static final class CropResultHandler implements ChatActivityListener {
        private final ImageSelector selector;

        CropResultHandler(ImageSelector selector) {
            this.selector = selector;
        }

        @Override
        public void handleResult(int resultCode, Intent data) {
            selector.onCropResult(resultCode, data);
        }
    }
}
