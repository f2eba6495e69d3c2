/*
 * Base activity that builds its screen from createRootView, makes that view's toolbar the action
 * bar, and runs requests on the io scheduler with results delivered on the main thread. Every
 * subscription goes into one CompositeSubscription that onDestroy ends, so no result reaches a
 * destroyed screen. A backEnabled flag gates both the back key and the up arrow, and one progress
 * dialog at a time can be shown and hidden.
 */
package com.ixtefen.gxx.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.base.rx.RxSchedulers;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.logging.core.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the gxx screens: the content (with its toolbar as the action bar) comes from
 * createRootView; execute() runs a request off the main thread and hands its result to the
 * subscriber on the main thread, until the screen is destroyed. Back can be turned off while a
 * change is in flight.
 */
public abstract class BaseGarenaActivity extends AppCompatActivity {
    protected Context context;
    protected Activity activity;
    /**
     * After onDestroy has unsubscribed it, CompositeSubscription ends any subscription added later
     * at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog progress;
    /**
     * True until setBackEnabled(false); read by onBackPressed.
     */
    private boolean backEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and before any view is built, or the views
        // are made with the manifest theme.
        applyTheme();
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        BaseToolbarView root = createRootView(savedInstanceState);
        setContentView(root);
        // The toolbar must be part of the content set just above. setSupportActionBar makes
        // getSupportActionBar non-null for the up arrow below.
        setSupportActionBar(root.getToolbar());
        // Runs after setSupportActionBar so that changes a subclass makes are not reset when the
        // toolbar becomes the action bar.
        setupToolbar(root.getToolbar());
        if (shouldShowBackButton()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Sets the screen's theme, before its views are made. */
    protected void applyTheme() {
    }

    protected boolean isDarkMode() {
        return false;
    }

    /** Screens whose toolbar shows the up arrow, which goes back. */
    protected boolean shouldShowBackButton() {
        return false;
    }

    /** Whether a full-screen view (a page's video) covers the screen. */
    protected boolean isCustomViewVisible(View customView) {
        return false;
    }

    protected void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /** Dark status bar icons on the light look, light ones on the dark look. */
    protected void applyStatusBarStyle() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so below that the method does
        // nothing. Only that one bit changes; other flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(isDarkMode() ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Hands what the observable emits to the subscriber, until the screen is destroyed. */
    @SuppressWarnings("unchecked")
    protected Subscription subscribe(Observable<?> observable, Subscriber<?> subscriber) {
        // The casts are unchecked, so a subscriber whose type does not match the emitted items
        // fails with ClassCastException on delivery.
        Subscription subscription = ((Observable<Object>) observable).subscribe((Subscriber<Object>) subscriber);
        subscriptions.add(subscription);
        return subscription;
    }

    protected Activity getHostActivity() {
        return this;
    }

    protected void logDebug(String format, Object... args) {
        Logger.debug(format, args);
    }

    protected abstract BaseToolbarView createRootView(Bundle savedInstanceState);

    protected void setupToolbar(Toolbar toolbar) {
    }

    @SuppressWarnings("unchecked")
    protected <T> void execute(ApiRequest<T> request, Subscriber<?> subscriber) {
        // subscribeOn moves the request onto the io pool, and observeOn brings its callbacks back
        // to the main thread so the subscriber may touch views.
        subscriptions.add(request.execute(RequestContext.app()).subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread)
                .subscribe((Subscriber<T>) subscriber));
    }

    /** While back is off, neither the back key nor the up arrow leaves the screen. */
    protected void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
        // The action bar may be missing, so the arrow only changes when there is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the up arrow through onBackPressed so that the backEnabled check applies to
            // it as well.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showLoading(boolean cancelable) {
        // Dismisses any earlier dialog first, so at most one is shown and progress always refers
        // to the visible one.
        hideLoading();
        progress = ProgressDialog.show(this, null, null, true, cancelable);
    }

    protected void hideLoading() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    protected void showMessage(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Ends all subscriptions before teardown. Dismissing the dialog keeps it from outliving
        // the activity's window.
        subscriptions.unsubscribe();
        hideLoading();
        super.onDestroy();
    }
}
