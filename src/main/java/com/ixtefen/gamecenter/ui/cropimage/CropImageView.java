/*
 * Builds its whole UI in the constructor from the hosting activity's intent. After decoding the
 * input, it either finishes the activity at once through fail, or adds a GGCropView with a Done
 * button over it. Both crop and fail set the activity's result and finish it, so each call ends
 * the screen.
 */
package com.ixtefen.gamecenter.ui.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.crop.GGCropView;
import com.logging.core.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The crop screen's content. The screen's intent names the image ("input_path"), where the crop
 * goes ("output_path", JPEG), its size ("output_width", "output_height") and aspect ("aspect_x",
 * "aspect_y"). The image shows fitted to the view under a frame of that aspect, as large as fits,
 * which the user drags; Done writes the framed part at the output size and returns "output_path"
 * with RESULT_OK. A missing or unreadable input, a missing output or a failed write return
 * RESULT_CANCELED with the reason in "error".
 */
public class CropImageView extends FrameLayout {
    /**
     * The hosting activity: its intent supplies the settings, and it receives the result.
     */
    private final Activity activity;
    private final String outputPath;
    private final int outputWidth;
    private final int outputHeight;
    private final int aspectX;
    private final int aspectY;
    private final Bitmap bitmap;
    /**
     * Null when the constructor failed early; crop is reachable only through the button, which is
     * added after this is set.
     */
    private GGCropView cropView;

    public CropImageView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        Intent intent = activity.getIntent();
        String inputPath = intent.getStringExtra("input_path");
        outputPath = intent.getStringExtra("output_path");
        outputWidth = intent.getIntExtra("output_width", 0);
        outputHeight = intent.getIntExtra("output_height", 0);
        // The aspect defaults to the output size and never drops below 1; e.g. output 400x300 with
        // no aspect extras gives 400:300, and no size at all gives 1:1.
        aspectX = Math.max(1, intent.getIntExtra("aspect_x", Math.max(1, outputWidth)));
        aspectY = Math.max(1, intent.getIntExtra("aspect_y", Math.max(1, outputHeight)));
        // Each bound passed is the larger of screen and output size on that axis; e.g. a 1080x1920
        // screen and a 2000x500 output pass 2000x1920.
        bitmap = inputPath == null ? null : ImageLoader.decode(inputPath,
                Math.max(ScreenInfo.screenWidth, outputWidth), Math.max(ScreenInfo.screenHeight, outputHeight));
        // After fail, the view stays empty while the activity finishes; when both image and path
        // are missing, the image message is reported.
        if (bitmap == null || outputPath == null) {
            fail(bitmap == null ? "cannot load image: " + inputPath : "no output path");
            return;
        }
        setBackgroundColor(Color.BLACK);
        cropView = new GGCropView(context);
        cropView.setImage(bitmap);
        cropView.setAspectRatio(aspectX, aspectY);
        addView(cropView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button done = new Button(context);
        done.setText(R.string.com_ixtefen_gamecenter_label_crop_done);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        addView(done, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
    }

    /**
     * Logs the reason, returns it under "error" with RESULT_CANCELED, and finishes the hosting
     * activity.
     */
    private void fail(String error) {
        Logger.error("crop failed: %s", error);
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("error", error));
        activity.finish();
    }

    /** Writes the framed part of the image at the output size and closes the screen with it. */
    final void crop() {
        Bitmap framed = cropView.getCroppedBitmap();
        // A zero or negative output size falls back to the framed part's own size on that axis;
        // e.g. output 0x300 with a 500x400 frame gives 500x300.
        int width = outputWidth > 0 ? outputWidth : framed.getWidth();
        int height = outputHeight > 0 ? outputHeight : framed.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null source rect draws the whole framed bitmap scaled into the target, and the filter
        // flag smooths the resize.
        new Canvas(output).drawBitmap(framed, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            OutputStream out = new FileOutputStream(outputPath);
            try {
                // JPEG at quality 90; the finally block closes the file even when compress throws.
                output.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            fail("cannot write " + outputPath);
            return;
        }
        // Success returns the path it was given, not the image data.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("output_path", outputPath));
        activity.finish();
    }
}
