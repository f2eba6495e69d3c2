/*
 * Acts as a Picasso transformation that crops a bitmap to its centred square and masks it to a
 * circle, optionally outlined with a ring in a parsed colour string. transform recycles the source
 * and the intermediate square once it no longer needs them and returns a new bitmap.
 */
package com.ixtefen.gamecenter.ui.control;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    private int mBorderWidth = 0;
    private String mBorderColor = "";

    public CircleTransformation(){
    }

    public CircleTransformation(int borderWidth, String borderColor){
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        // The offsets centre the crop on the longer side, so a 300×200 source gives size 200, x 50
        // and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the crop covers all of it, and recycling
        // it then would destroy the bitmap about to be read.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap output = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        // The shader paints the square's pixels through whatever shape is drawn, so drawing a
        // circle yields the round image.
        BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        // The image circle shrinks by the border width: size 200 and border 4 give radius 96, and
        // the ring stroked on that same radius covers 94 to 98.
        canvas.drawCircle(r, r, r - mBorderWidth, paint);

        if (mBorderWidth > 0){
            Paint paintBorder = new Paint();
            paintBorder.setColor(Color.parseColor(mBorderColor));
            paintBorder.setStyle(Paint.Style.STROKE);
            paintBorder.setAntiAlias(true);
            paintBorder.setStrokeWidth(mBorderWidth);

            canvas.drawCircle(r, r, r - mBorderWidth, paintBorder);
        }

        squaredBitmap.recycle();
        return output;
    }

    @Override
    public String key() {
        // The border width and colour are in the key, so transforms with different borders are
        // cached apart.
        return "circle(" + mBorderWidth + ", " + mBorderColor + ")";
    }
}
