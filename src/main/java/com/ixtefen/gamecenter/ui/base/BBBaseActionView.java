package com.ixtefen.gamecenter.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.util.Dimens;
import com.logging.core.Logger;

import java.lang.ref.WeakReference;

public abstract class BBBaseActionView extends LinearLayout implements ViewEvents, ViewLifecycle {
    /**
     * A fixed multiple of Dimens.unit, so the toolbar height scales with that unit.
     */
    public static final int TOOLBAR_HEIGHT = Dimens.unit * 28;
    protected View contentView;
    /**
     * Held weakly so the view does not keep a destroyed activity alive; callers must handle a null
     * get().
     */
    protected WeakReference<AppCompatActivity> activityRef;
    public Toolbar toolbar;
    /** The toolbar, which holds the views of a screen's own title (the category spinner, ...). */
    protected View actionBarView;

    @Override
    public AppCompatActivity getActivity() {
        // Returns null once onDestroyView has cleared the reference.
        return this.activityRef.get();
    }

    /**
     * Called from the constructor, so overrides run before subclass fields are initialised and
     * must not depend on them.
     */
    protected boolean isSpinnerToolbar() {
        return false;
    }

    public BBBaseActionView(Context context) {
        super(context);
        // The context must be an AppCompatActivity, otherwise the cast throws.
        AppCompatActivity activity = (AppCompatActivity) context;
        this.activityRef = new WeakReference(activity);
        if (isFloatToolbar()) {
            inflate(context, R.layout.layout_float_toolbar, this);
        } else if (isSpinnerToolbar()) {
            inflate(context, R.layout.layout_spinner_toolbar, this);
        } else {
            inflate(context, R.layout.layout_base_toolbar, this);
        }
        ViewGroup contentLayout = (ViewGroup) findViewById(R.id.com_ixtefen_gamecenter_content_layout);
        this.toolbar = (Toolbar) findViewById(R.id.com_ixtefen_gamecenter_toolbar);
        this.actionBarView = this.toolbar;
        if (getHeaderResId() != 0) {
            inflate(context, getHeaderResId(), this.toolbar);
        }
        // The activity's action bar becomes this toolbar, which setCaption then relies on.
        activity.setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new NavigationListener(this));
        this.toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        if (!showsActionBar()) {
            this.toolbar.setVisibility(GONE);
        }
        if (getMenuId() != 0) {
            this.toolbar.inflateMenu(getMenuId());
        }
        contentLayout.setPadding(0, getHeaderHeight(), 0, 0);
        // createContentView runs during construction, so subclass getLayoutId must not rely on
        // instance state.
        View contentView = createContentView(context);
        if (contentView != null) {
            contentLayout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.contentView = contentView;
        }
    }

    protected boolean isFloatToolbar() {
        return false;
    }

    /** A layout added to the toolbar, or 0 for none. */
    protected int getHeaderResId() {
        return 0;
    }

    protected final void addToolbarView(View view) {
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added views sit at the toolbar's end.
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        this.toolbar.addView(view, params);
    }

    public void onMenuItemSelected(MenuItem menuItem) {
        onOptionsItemSelected(menuItem);
    }

    public void onOptionsItemSelected(MenuItem menuItem) {
    }

    protected View createContentView(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // Inflated without a parent, so the root's layout params are replaced by the
            // match-parent params in the constructor.
            return LayoutInflater.from(context).inflate(layoutId, null);
        }
        return null;
    }

    public void onLoad() {
    }

    /** Hooks in which the views set themselves up, called in this order after onLoad. */
    public void onInit() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    /** Adds a screen's own buttons to the toolbar (addToolbarButton), after setupViews. */
    public void setupInviteButton() {
    }

    /** An image button with the id at the toolbar's end. */
    protected final void addToolbarButton(int id, View.OnClickListener listener) {
        ImageButton button = new ImageButton(getContext());
        button.setId(id);
        button.setImageResource(R.drawable.btn_addmore_smallred);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        addToolbarView(button);
    }

    /** Views that take the back key themselves return true; the screen then calls onBackPressed. */
    protected boolean handlesBackPress() {
        return false;
    }

    public void onBackPressed() {
    }

    /** Fills the views with their data, after setupViews. */
    public void bindData() {
    }

    /** Hooks in which the views register their bus listeners as they are made, and unregister them as they go. */
    public void registerListeners() {
    }

    public void unregisterListeners() {
    }

    /** Lets go of what the view holds, as it goes. */
    public void release() {
    }

    /** Counts a visit of the screen, each time it shows. */
    public void trackView() {
    }

    /** Called as the hosting screen starts, stops and is destroyed. */
    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /**
     * Return 0 for no content view.
     */
    protected int getLayoutId() {
        return 0;
    }

    /** Views that show no toolbar return false. Called from the constructor, like isFloatToolbar. */
    protected boolean showsActionBar() {
        return true;
    }

    /** Space in pixels above the content, e.g. for a header drawn over it. */
    protected int getHeaderHeight() {
        return 0;
    }

    /** A menu resource the toolbar shows, or 0 for none (screens may fill the menu themselves). */
    protected int getMenuId() {
        return 0;
    }

    public void setCaption(String caption) {
        // Exceptions are swallowed, covering a cleared activity reference or a missing action bar.
        try {
            getActivity().getSupportActionBar().setTitle(caption);
        } catch (Exception e) {
        }
    }

    public void setCaption(int res) {
        try {
            getActivity().getSupportActionBar().setTitle(res);
        } catch (Exception e) {
        }
    }

    @Override
    public final void finishActivity() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    public void goBack() {
        finishActivity();
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from((Context) this.activityRef.get());
    }

    @Override
    public void onViewCreated() {
        onLoad();
        onInit();
        initViews();
        setupViews();
        setupInviteButton();
        bindData();
        registerListeners();
    }

    @Override
    public void onResume() {
        trackView();
    }

    public final void registerCommand(int cmd, ChatActivityListener listener) {
        // The cast assumes the host activity is a BBBaseActivity.
        BBBaseActivity activity = (BBBaseActivity) this.activityRef.get();
        if (activity != null) {
            activity.registerCommand(cmd, listener);
        }
    }

    public final Object getSystemServiceByName(String name) {
        Context context = (Context) this.activityRef.get();
        return context == null ? null : context.getSystemService(name);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroyView() {
        unregisterListeners();
        release();
        onDetach();
        onDestroy();
        this.contentView = null;
        // After this every activity-dependent helper becomes a no-op or returns null.
        this.activityRef.clear();
    }

    public final void startActivity(Class clazz) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            activity.startActivity(new Intent(activity, clazz));
        }
    }

    public final void startActivity(Intent intent) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    public final void showLoading(String message, boolean cancleable) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null) {
            Logger.error("Not attach activity.");
        } else if (activity instanceof BBBaseActivity) {
            ((BBBaseActivity) activity).showLoading(message, cancleable);
        }
    }

    public final void dismissLoading() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null) {
            Logger.error("Not attach activity.");
        } else if (activity instanceof BBBaseActivity) {
            ((BBBaseActivity) activity).dismissLoading();
        }
    }

    public void setResult(int resultCode, Intent intent) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, intent);
        }
    }

    public void setResult(int resultCode) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode);
        }
    }
}
