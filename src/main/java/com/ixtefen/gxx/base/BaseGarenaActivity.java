package com.ixtefen.gxx.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the gxx screens: the content (with its toolbar as the action bar) comes from
 * createRootView; execute() runs a request off the main thread and hands its result to the
 * subscriber on the main thread, until the screen is destroyed. Back can be turned off while a
 * change is in flight.
 */
public abstract class BaseGarenaActivity extends AppCompatActivity {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });
    protected Context context;
    protected Activity activity;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog progress;
    private boolean backEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        BaseToolbarView root = createRootView(savedInstanceState);
        setContentView(root);
        setSupportActionBar(root.getToolbar());
        setupToolbar(root.getToolbar());
    }

    protected abstract BaseToolbarView createRootView(Bundle savedInstanceState);

    protected void setupToolbar(Toolbar toolbar) {
    }

    @SuppressWarnings("unchecked")
    protected <T> void execute(ApiRequest<T> request, Subscriber<?> subscriber) {
        subscriptions.add(request.execute(RequestContext.app()).subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD)
                .subscribe((Subscriber<T>) subscriber));
    }

    /** While back is off, neither the back key nor the up arrow leaves the screen. */
    protected void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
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
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showLoading(boolean cancelable) {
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
        subscriptions.unsubscribe();
        hideLoading();
        super.onDestroy();
    }
}
