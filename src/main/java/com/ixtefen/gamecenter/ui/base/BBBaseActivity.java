package com.ixtefen.gamecenter.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.buddies.ActivityTracker;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.buddies.support.NetworkMonitor;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.control.LoadingDialog;
import com.logging.core.Logger;

import java.lang.ref.WeakReference;

public class BBBaseActivity extends AppCompatActivity {
    /**
     * Static count of live instances, used only for debug logging; increments in the constructor
     * and decrements in onDestroy.
     */
    private static int instanceCount = 0;
    private boolean active;
    private SparseArray commandHandlers;
    private LoadingDialog loadingDialog;
    private EventListener noConnectionListener = new NoConnectionListener(this);
    private WeakReference<ViewEvents> viewEventsRef;
    private boolean initialized;

    public BBBaseActivity() {
        instanceCount++;
        Logger.debug("%s create ================================>>>>:%d", this, Integer.valueOf(instanceCount));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger.debug("onConfigurationChanged:%s", configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onBackPressed() {
        Object view = this.viewEventsRef == null ? null : this.viewEventsRef.get();
        if (view instanceof BBBaseActionView && ((BBBaseActionView) view).handlesBackPress()) {
            ((BBBaseActionView) view).onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setContentView(View view) {
        if (view instanceof ViewEvents) {
            ViewEvents viewEvent = (ViewEvents) view;
            // Held weakly; lifecycle forwarding stops silently if the view is collected.
            this.viewEventsRef = new WeakReference(viewEvent);
            // The view is notified before super.setContentView attaches it to the window.
            viewEvent.onViewCreated();
            Logger.debug("View:%s is  BBIViewEventSupport ====>>", view);
        } else {
            Logger.debug("View:%s is not BBIViewEventSupport", view);
        }
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Subclasses may override this to skip the login check; the result decides whether buildUi
     * runs directly or in the background.
     */
    protected boolean isAuthenticated() {
        return AppConfig.getInstance().isLoggedIn();
    }

    protected void buildUi(Bundle savedInstanceState) {
        Logger.debug("onUIBuild: build UI for Activity:%s============>>", this);
        this.initialized = true;
        onCreateContent(savedInstanceState);
        onInit(savedInstanceState);
        onCreated(savedInstanceState);
        onCreateActivity(savedInstanceState);
        setupContent(savedInstanceState);
        if (isBackEnabled() && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Whether buildUi has run (it may wait for the sign-in check). */
    protected final boolean isInitialized() {
        return this.initialized;
    }

    /** Hooks in which the screens build their content, called in this order by buildUi. */
    protected void onCreateContent(Bundle savedInstanceState) {
    }

    protected void onInit(Bundle savedInstanceState) {
    }

    protected void onCreated(Bundle savedInstanceState) {
    }

    protected void onCreateActivity(Bundle savedInstanceState) {
    }

    protected void setupContent(Bundle savedInstanceState) {
    }

    /** Screens that show before sign-in (splash, login) return true. */
    protected boolean isLoginExempt() {
        return false;
    }

    /** Screens without a content view of their own that want the window's action bar return true. */
    protected boolean isActionBarEnabled() {
        return false;
    }

    /** Screens whose action bar shows the up arrow, which goes back. */
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isBackEnabled()) {
            onBackPressed();
            return true;
        }
        // Content views without a toolbar of their own take the window action bar's items.
        Object view = this.viewEventsRef == null ? null : this.viewEventsRef.get();
        if (view instanceof MenuItem.OnMenuItemClickListener && ((MenuItem.OnMenuItemClickListener) view).onMenuItemClick(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected final void clearCommands() {
        if (this.commandHandlers != null) {
            this.commandHandlers.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("onCreate:create Activity:%s============>>", this);
        if (!isActionBarEnabled()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        this.active = true;
        if (isAuthenticated()) {
            if (savedInstanceState == null) {
                Logger.debug("debug -- get extra");
                // On a first launch, state passed in the "__sys" intent extra stands in for the
                // saved bundle.
                savedInstanceState = getIntent().getBundleExtra("__sys");
            }
            buildUi(savedInstanceState);
        } else {
            // When not authenticated, UI construction goes through BuildUiTask on the background
            // executor.
            buildUiInBackground(savedInstanceState);
        }
    }

    protected final void buildUiInBackground(Bundle savedInstanceState) {
        BackgroundExecutor.getInstance().execute(new BuildUiTask(this, savedInstanceState));
    }

    @Override
    protected void onDestroy() {
        instanceCount--;
        // Handlers are dropped so no result is delivered to them after destruction.
        if (this.commandHandlers != null) {
            this.commandHandlers.clear();
        }
        Logger.debug("onDestroy:Free Activity:%s=============================>>:%d", this, Integer.valueOf(instanceCount));
        if (this.viewEventsRef != null) {
            ViewEvents viewEvent = (ViewEvents) this.viewEventsRef.get();
            if (viewEvent != null) {
                // Lets the view release its activity reference before the activity is torn down.
                viewEvent.onDestroyView();
            }
            this.viewEventsRef = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        Logger.debug("onResume:%s", this);
        super.onResume();
        // Nothing is registered until AppRegistry reports ready; onPause still unregisters
        // unconditionally.
        if (AppRegistry.ready) {
            NetworkMonitor.getInstance().setEnabled(true);
            EventBus.getInstance().register("no_connection", this.noConnectionListener);
            ActivityTracker.getInstance().setCurrentActivity(this);
            if (isAuthenticated() && this.viewEventsRef != null) {
                ViewEvents viewEvent = (ViewEvents) this.viewEventsRef.get();
                if (viewEvent != null) {
                    viewEvent.onResume();
                }
            }
            // Only set to true when the registry is ready, although onCreate already set it.
            this.active = true;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.debug("onRestoreInstanceState:%s from:%s", savedInstanceState, this);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.debug("onSaveInstanceState:%s from:%s", outState, this);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        Logger.debug("onRestart:%s", this);
        super.onRestart();
    }

    @Override
    protected void onPause() {
        Logger.debug("onPause:%s", this);
        // The view is told to pause only when a reference exists and the activity is
        // authenticated.
        if (!(this.viewEventsRef == null || !isAuthenticated() || this.viewEventsRef == null)) {
            ViewEvents viewEvent = (ViewEvents) this.viewEventsRef.get();
            if (viewEvent != null) {
                viewEvent.onPause();
            }
        }
        super.onPause();
        NetworkMonitor.getInstance().setEnabled(false);
        // Pairs with the registration in onResume so the listener is not left behind by a paused
        // activity.
        EventBus.getInstance().unregister("no_connection", this.noConnectionListener);
        ActivityTracker.getInstance().setCurrentActivity(null);
        this.active = false;
    }

    @Override
    public void onLowMemory() {
        Logger.debug("onLowMemory:%s", this);
        super.onLowMemory();
    }

    @Override
    protected void onStart() {
        Logger.debug("onStart:%s", this);
        super.onStart();
        if (this.viewEventsRef != null && this.viewEventsRef.get() instanceof BBBaseActionView) {
            ((BBBaseActionView) this.viewEventsRef.get()).onStart();
        }
    }

    @Override
    protected void onStop() {
        Logger.debug("onStop:%s", this);
        if (this.viewEventsRef != null && this.viewEventsRef.get() instanceof BBBaseActionView) {
            ((BBBaseActionView) this.viewEventsRef.get()).onStop();
        }
        // The dialog is dismissed and discarded on stop; the next showLoading creates a new one.
        dismissLoading();
        super.onStop();
        NetworkMonitor.getInstance().stop();
    }

    public final void showLoading(String message, boolean isCancleable) {
        // One dialog is created on first use and reused until dismissLoading.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog();
            this.loadingDialog.attach(this);
        }
        this.loadingDialog.show(message, isCancleable);
    }

    public final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public final boolean registerCommand(int reqCode, ChatActivityListener commandHandler) {
        if (this.commandHandlers == null) {
            this.commandHandlers = new SparseArray();
        }
        // A request code can hold only one handler; a second registration is refused and returns
        // false.
        if (this.commandHandlers.get(reqCode) != null) {
            Logger.error("Already register the command:%d, %s", Integer.valueOf(reqCode), getLocalClassName());
            return false;
        }
        this.commandHandlers.put(reqCode, commandHandler);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.debug("onActivityResult:requestCode=%d data:%s", Integer.valueOf(requestCode), intent);
        if (this.commandHandlers != null) {
            ChatActivityListener handler = (ChatActivityListener) this.commandHandlers.get(requestCode);
            if (handler != null) {
                // The handler runs before super.onActivityResult, so fragments are notified after
                // it.
                handler.handleResult(resultCode, intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected void showNetworkError() {
        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
    }
}
