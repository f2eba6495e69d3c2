package com.ixtefen.gamecenter.ui.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gas.R;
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
    private final Activity activity;
    private final String outputPath;
    private final int outputWidth;
    private final int outputHeight;
    private final int aspectX;
    private final int aspectY;
    private final Bitmap bitmap;
    final RectF imageRect = new RectF();
    final RectF cropRect = new RectF();

    public CropImageView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        Intent intent = activity.getIntent();
        String inputPath = intent.getStringExtra("input_path");
        outputPath = intent.getStringExtra("output_path");
        outputWidth = intent.getIntExtra("output_width", 0);
        outputHeight = intent.getIntExtra("output_height", 0);
        aspectX = Math.max(1, intent.getIntExtra("aspect_x", Math.max(1, outputWidth)));
        aspectY = Math.max(1, intent.getIntExtra("aspect_y", Math.max(1, outputHeight)));
        bitmap = inputPath == null ? null : ImageLoader.decode(inputPath,
                Math.max(ScreenInfo.screenWidth, outputWidth), Math.max(ScreenInfo.screenHeight, outputHeight));
        if (bitmap == null || outputPath == null) {
            fail(bitmap == null ? "cannot load image: " + inputPath : "no output path");
            return;
        }
        setBackgroundColor(Color.BLACK);
        addView(new CropArea(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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

    private void fail(String error) {
        Logger.error("crop failed: %s", error);
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("error", error));
        activity.finish();
    }

    /** Writes the framed part of the image at the output size and closes the screen with it. */
    final void crop() {
        float scale = bitmap.getWidth() / imageRect.width();
        Rect source = new Rect(Math.round((cropRect.left - imageRect.left) * scale),
                Math.round((cropRect.top - imageRect.top) * scale),
                Math.round((cropRect.right - imageRect.left) * scale),
                Math.round((cropRect.bottom - imageRect.top) * scale));
        source.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int width = outputWidth > 0 ? outputWidth : source.width();
        int height = outputHeight > 0 ? outputHeight : source.height();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(bitmap, source, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            OutputStream out = new FileOutputStream(outputPath);
            try {
                output.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            fail("cannot write " + outputPath);
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("output_path", outputPath));
        activity.finish();
    }

    /** Draws the fitted image, dims it outside the frame and moves the frame with the finger. */
    private final class CropArea extends View {
        private final Paint shade = new Paint();
        private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX, lastY;

        CropArea(Context context) {
            super(context);
            shade.setColor(0x99000000);
            frame.setColor(Color.WHITE);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(2 * ScreenInfo.screenDensity);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale;
            float ih = bitmap.getHeight() * scale;
            imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
            float cw = Math.min(iw, ih * aspectX / aspectY);
            float ch = cw * aspectY / aspectX;
            cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2,
                    imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, imageRect, null);
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shade);
            canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shade);
            canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shade);
            canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shade);
            canvas.drawRect(cropRect, frame);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, event.getY() - lastY));
                cropRect.offset(dx, dy);
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
