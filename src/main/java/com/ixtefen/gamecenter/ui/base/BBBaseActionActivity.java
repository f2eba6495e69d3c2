package com.ixtefen.gamecenter.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;

import java.util.ArrayList;
import java.util.List;

public class BBBaseActionActivity extends BBBaseActivity {
    private EventListener errorListener = new ErrorListener(this);
    private List<Pair<String, EventListener>> listeners;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The list must exist before super.onCreate, because that call can reach buildUi and
        // subclasses may register listeners there.
        this.listeners = new ArrayList();
        super.onCreate(savedInstanceState);
    }

    public final void registerListener(String id, EventListener listener) {
        EventBus.getInstance().register(id, listener);
        // Each registration is recorded so onDestroy can unregister whatever is still held.
        this.listeners.add(new Pair(id, listener));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the registration in onStart, so the error listener is only subscribed while
        // the activity is visible.
        unregisterListener("error", this.errorListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerListener("error", this.errorListener);
    }

    @Override
    protected boolean isAuthenticated() {
        if (!isLoginExempt() && AppConfig.getInstance().isLoggedOut()) {
            Intent intent = new Intent(this, AppRegistry.getActivityClass("login"));
            // Both flags together start login in a fresh task and clear the existing one, so back
            // does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // Returning true makes BBBaseActivity.onCreate call buildUi directly rather than
            // building in the background, even though the activity is finishing.
            return true;
        }
        return super.isAuthenticated();
    }

    /**
     * Removes only the first matching pair; the listener is compared by identity and the id by
     * equals.
     */
    public final void unregisterListener(String id, EventListener listener) {
        EventBus.getInstance().unregister(id, listener);
        int i = 0;
        for (Pair pair : this.listeners) {
            if (((String) pair.first).equals(id) && listener == pair.second) {
                break;
            }
            i++;
        }
        // If no pair matched, i equals the list size and nothing is removed.
        if (i < this.listeners.size() && !this.listeners.isEmpty()) {
            this.listeners.remove(i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters every listener still recorded, including any registered outside onStart and
        // onStop.
        for (Pair<String, EventListener> pair : this.listeners) {
            EventBus.getInstance().unregister(pair.first, (EventListener) pair.second);
        }
    }
}
