/*
 * Binds the image editing screen's views, click handlers, save menu and launch extras onto the
 * base activity, and supplies a builder that starts it. onCreate installs viewHelper as the
 * current notifier while initialize registers this class and loads extras, then restores the
 * previous notifier. Each setContentView overload triggers onViewChanged, which finds the crop and
 * rotate views, attaches handlers and then calls afterViews. The builder writes the same extra
 * keys that loadExtras reads.
 */
package com.ixtefen.gxx.game.forum;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.crop.GGCropView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameForumEditImageActivity_ extends GameForumEditImageBaseActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initialize must run before super.onCreate so extras are present and the listener is
        // registered before the base sets its layout.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged on viewHelper, which fills the view fields.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static EditImageIntentBuilder newIntentBuilder(Context context) {
        return new EditImageIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cropView = (GGCropView) hasViews.findViewById(R.id.cropview);
        aspectRatioLayout = (LinearLayout) hasViews.findViewById(R.id.layout_aspect_ratio);
        rotateLayout = hasViews.findViewById(R.id.layout_rotate);
        cropButton = (ImageView) hasViews.findViewById(R.id.btn_crop);
        rotateButton = (ImageView) hasViews.findViewById(R.id.btn_rotate);
        // The four preset rotate buttons are not kept in fields; they only need click handlers.
        View view_btn_rotate1 = hasViews.findViewById(R.id.btn_rotate1);
        View view_btn_rotate2 = hasViews.findViewById(R.id.btn_rotate2);
        View view_btn_rotate3 = hasViews.findViewById(R.id.btn_rotate3);
        View view_btn_rotate4 = hasViews.findViewById(R.id.btn_rotate4);
        // Handlers are attached only when the layout contains the id.
        if (cropButton != null) {
            cropButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumEditImageActivity_.this.onCropClick();
                }
            });
        }
        if (view_btn_rotate1 != null) {
            view_btn_rotate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumEditImageActivity_.this.onRotate1Click();
                }
            });
        }
        if (view_btn_rotate2 != null) {
            view_btn_rotate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumEditImageActivity_.this.onRotate2Click();
                }
            });
        }
        if (view_btn_rotate3 != null) {
            view_btn_rotate3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumEditImageActivity_.this.onRotate3Click();
                }
            });
        }
        if (view_btn_rotate4 != null) {
            view_btn_rotate4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumEditImageActivity_.this.onRotate4Click();
                }
            });
        }
        if (rotateButton != null) {
            rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumEditImageActivity_.this.onRotateClick();
                }
            });
        }
        // Called last, once every view field is assigned.
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the save item so the base activity can refer to it after the menu exists.
        getMenuInflater().inflate(R.menu.option_save, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save is consumed here and reports true; every other item goes to the superclass.
        boolean returnValue = true;
        if (item.getItemId() == R.id.action_save) {
            onSaveClick();
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each field changes only when its key is present; a missing position leaves its
            // previous value.
            if (extras_.containsKey("imagePath")) {
                imagePath = extras_.getString("imagePath");
            }
            if (extras_.containsKey("position")) {
                position = extras_.getInt("position");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Fills an intent for this activity; setImagePath and setPosition write the keys loadExtras
     * reads, so the names must stay in step.
     */
    public static class EditImageIntentBuilder extends ActivityIntentBuilder<EditImageIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public EditImageIntentBuilder(Context context) {
            super(context, GameForumEditImageActivity_.class);
        }

        public EditImageIntentBuilder setImagePath(String str) {
            return super.extra("imagePath", str);
        }

        public EditImageIntentBuilder setPosition(int pos) {
            return super.extra("position", pos);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, then an Activity
            // context; the support call does not pass lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the activity
                    // is started without a request code.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
