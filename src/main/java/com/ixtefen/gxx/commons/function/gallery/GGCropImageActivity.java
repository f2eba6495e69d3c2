/*
 * Crops one image file to a given output file, size and aspect ratio, and reports the result to
 * the caller. The static startCrop overloads pack the paths, size and aspect into Intent extras,
 * and onCreate reads them back before building the toolbar layout and configuring the
 * CropImageView. Tapping confirm runs the crop. On SUCCESS the activity returns RESULT_OK with an
 * ImageItem pointing at the output path. Failures are only logged, and the screen stays open.
 */
package com.ixtefen.gxx.commons.function.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import com.logging.core.Logger;
import com.ixtefen.cropimage.library.BitmapLoader;
import com.ixtefen.cropimage.library.CropImageView;
import com.ixtefen.cropimage.library.CropParams;
import com.ixtefen.gxx.commons.R;
import com.ixtefen.gxx.commons.util.Dimens;
import com.ixtefen.gxx.commons.util.ThemeUtils;
import com.ixtefen.gxx.commons.function.gallery.data.ImageItem;
import com.ixtefen.gxx.commons.widget.GGToolbar;
import com.ixtefen.gxx.commons.widget.container.ToolbarContainer;
import com.squareup.picasso.Picasso;

import java.io.File;

public class GGCropImageActivity extends AppCompatActivity {

    private String inputPath;
    private String outputPath;
    private int outputWidth;
    private int outputHeight;
    private int aspectX;
    private int aspectY;

    private Toolbar toolbar;
    private CropImageView cropView;
    private View confirmButton;

    public static void startCrop(Activity from, int requestCode, String inputPath, String outputPath, int outputWidth, int outputHeight, int aspectX, int aspectY) {
        from.startActivityForResult(createIntent(from, inputPath, outputPath, outputWidth, outputHeight, aspectX, aspectY), requestCode);
    }

    public static void startCrop(Fragment from, int requestCode, String inputPath, String outputPath, int outputWidth, int outputHeight, int aspectX, int aspectY) {
        from.startActivityForResult(createIntent(from.getActivity(), inputPath, outputPath, outputWidth, outputHeight, aspectX, aspectY), requestCode);
    }

    /**
     * Keys here must match the ones read in onCreate; the two methods form one contract.
     */
    private static Intent createIntent(Context from, String inputPath, String outputPath, int outputWidth, int outputHeight, int aspectX, int aspectY) {
        Intent intent = new Intent(from, GGCropImageActivity.class);
        intent.putExtra("input_path", inputPath);
        intent.putExtra("output_path", outputPath);
        intent.putExtra("output_width", outputWidth);
        intent.putExtra("output_height", outputHeight);
        intent.putExtra("aspect_x", aspectX);
        intent.putExtra("aspect_y", aspectY);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeUtils.applyStatusBarStyle(this, false);

        Intent intent = getIntent();
        if (intent != null) {
            inputPath = intent.getStringExtra("input_path");
            outputPath = intent.getStringExtra("output_path");
            // A missing size falls back to 0 and a missing aspect to 1:1. These values pass
            // straight into CropParams.
            outputWidth = intent.getIntExtra("output_width", 0);
            outputHeight = intent.getIntExtra("output_height", 0);
            aspectX = intent.getIntExtra("aspect_x", 1);
            aspectY = intent.getIntExtra("aspect_y", 1);
        }

        CropContentView contentView = new CropContentView(this);
        // The content view is set first because setupCropView finds its views by id inside this
        // layout.
        setContentView(contentView);
        toolbar = contentView.getToolbar();
        setSupportActionBar(toolbar);
        // Navigating back finishes without setResult, so the caller receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(R.string.com_ixtefen_gamecenter_title_crop);

        setupCropView();
    }

    private void setupCropView() {
        Logger.debug("[GGCropImageActivity] crop image begin with input: %s  output: %s ", inputPath, outputPath);
        confirmButton = findViewById(R.id.confirmCrop);
        cropView = (CropImageView) findViewById(R.id.cropImage);

        CropParams params = cropView.getParams();
        params.setInputPath(inputPath).setOutputPath(outputPath)
                .setAspect(aspectX, aspectY).setOutputSize(outputWidth, outputHeight);
        cropView.setParams(params);

        cropView.setCropImageCallback(new CropImageView.CropCallback() {
            @Override
            public void onCropResult(CropImageView.CropResult result) {
                // Only SUCCESS returns data and finishes. Every other result is logged and leaves
                // the activity open, so the user can retry or go back.
                switch (result) {
                    case SUCCESS:
                        Intent intent = new Intent();
                        ImageItem item = new ImageItem(outputPath);
                        intent.putExtra("item", item);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case OUTPUT_DIRECTORY_NOT_EXISTS:
                        Logger.debug("[GGCropImageActivity] crop image failed output not exist %s file: %s", result, outputPath);
                        break;
                    case CANNOT_LOAD_IMAGE:
                        Logger.debug("[GGCropImageActivity] crop image failed load image %s file: %s", result, outputPath);
                        break;
                    default:
                        Logger.debug("[GGCropImageActivity] crop image failed cause state: %s file: %s", result, outputPath);
                        break;
                }
            }
        });
        // Loads the input file through Picasso, bounded by Dimens.MAX_WIDTH and MAX_HEIGHT, so
        // that large photos are scaled before cropping.
        cropView.setBitmapLoader(new BitmapLoader(Picasso.with(this).load(new File(inputPath)), Dimens.MAX_WIDTH, Dimens.MAX_HEIGHT));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception thrown by the crop is printed and swallowed, so a failed crop
                    // leaves the screen as it was with no result set.
                    cropView.crop();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Toolbar icons get the theme's default image tint each time the menu is prepared.
        if (toolbar instanceof GGToolbar) {
            ((GGToolbar)toolbar).setIconTint(getResources().getColor(ThemeUtils.resolveAttr(this, R.attr.ggColorImageTintDefault)));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Supplies the crop layout as the container's content, under the toolbar that onCreate obtains
     * from it.
     */
    private static class CropContentView extends ToolbarContainer {

        public CropContentView(Context context) {
            super(context);
        }

        @Override
        protected View createContentView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.com_ixtefen_gamecenter_activity_cropimg, null);
        }
    }
}
