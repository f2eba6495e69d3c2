/*
 * Keeps the lifecycle listeners that the image screens call on resume, save and restore; their
 * titles fill the picker menu, and clicks reach them by title. It also routes picker results. Each
 * screen registers a PickResultHandler under REQUEST_PICK_IMAGE, which passes every result to
 * deliver. deliver finds the handlers registered for that screen, drops the one-shot ones, then
 * calls them outside the lock.
 */
package com.ixtefen.gamecenter.buddies.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActivity;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Listeners that follow the image screens' lifecycle: resumed with the screen, and saving and
 * restoring their state with it.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    /** The request code under which a screen starts the image picker for its picker result handlers. */
    public static final int REQUEST_PICK_IMAGE = 0x4350;
    /**
     * Kept in registration order without duplicates, so callbacks run in that order.
     */
    private final List<Listener> listeners = new ArrayList<Listener>();
    /**
     * Holds each picker handler's screen weakly, so a finished screen is not kept alive. Insertion
     * order sets delivery order.
     */
    private final Map<ChatActivityListener, WeakReference<BBBaseActivity>> pickHandlers = new LinkedHashMap<ChatActivityListener, WeakReference<BBBaseActivity>>();
    /**
     * Handlers dropped after their first delivered result.
     */
    private final Set<ChatActivityListener> oneResultHandlers = new HashSet<ChatActivityListener>();

    /** A listener kept by the registry. */
    public interface Listener {
        void onResume();

        void onSaveState(Bundle state);

        void onRestoreState(Bundle state);
    }

    /** A registered listener that also offers an entry in the image picker's menu. */
    public interface MenuListener extends Listener {
        String getMenuTitle();

        void onMenuItemClick(Activity activity);
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Listener listener) {
        // Registering the same listener twice keeps one entry, so it is called once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /** The titles of the picker menu entries that the registered listeners offer. */
    public synchronized List<String> getMenuItems() {
        List<String> titles = new ArrayList<String>();
        for (Listener listener : listeners) {
            if (listener instanceof MenuListener) {
                titles.add(((MenuListener) listener).getMenuTitle());
            }
        }
        return titles;
    }

    /** Hands a picker menu click to the listener whose entry has that title. */
    public void handle(Activity activity, String title) {
        MenuListener target = null;
        // The search holds the lock, but the click runs after the lock is released, so the
        // listener may call back into the registry.
        synchronized (this) {
            for (Listener listener : listeners) {
                // The first listener with an equal title wins. Later duplicates are never reached,
                // and an unknown title does nothing.
                if (listener instanceof MenuListener && ((MenuListener) listener).getMenuTitle().equals(title)) {
                    target = (MenuListener) listener;
                    break;
                }
            }
        }
        if (target != null) {
            target.onMenuItemClick(activity);
        }
    }

    public synchronized void resume() {
        // Iterates a copy, so a listener may register or unregister during onResume without a
        // ConcurrentModificationException.
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onResume();
        }
    }

    public synchronized Bundle saveState() {
        // All listeners write into one shared bundle, so their keys must not clash.
        Bundle state = new Bundle();
        for (Listener listener : listeners) {
            listener.onSaveState(state);
        }
        return state;
    }

    public synchronized void restoreState(Bundle state) {
        if (state == null) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onRestoreState(state);
        }
    }

    /**
     * Hands the results of the image picker that the screen starts under REQUEST_PICK_IMAGE to the
     * handler: every result while it stays registered when keep, otherwise only the next one.
     */
    public synchronized void register(BBBaseActivity activity, ChatActivityListener handler, boolean keep) {
        // Registering a handler again replaces its screen and keeps its place in delivery order.
        pickHandlers.put(handler, new WeakReference<BBBaseActivity>(activity));
        // A repeat registration with keep true does not clear an earlier one-shot mark.
        if (!keep) {
            oneResultHandlers.add(handler);
        }
        // a screen keeps the first handler of a code, which serves all the handlers registered on it
        activity.registerCommand(REQUEST_PICK_IMAGE, new PickResultHandler(this, activity));
    }

    /** Hands every picker result of the screen to the handler while it stays registered. */
    public void register(BBBaseActivity activity, ChatActivityListener handler) {
        register(activity, handler, true);
    }

    public synchronized void unregister(ChatActivityListener handler) {
        pickHandlers.remove(handler);
        oneResultHandlers.remove(handler);
    }

    /**
     * Handlers are collected under the lock and run after it is released, so a handler can
     * register or unregister without changing the map mid-loop.
     */
    void deliver(BBBaseActivity activity, int resultCode, Intent data) {
        List<ChatActivityListener> targets = new ArrayList<ChatActivityListener>();
        synchronized (this) {
            for (Map.Entry<ChatActivityListener, WeakReference<BBBaseActivity>> entry : pickHandlers.entrySet()) {
                // Screens are compared by identity. An entry whose screen was collected gives null
                // and never matches, but stays in the map until unregistered.
                if (entry.getValue().get() == activity) {
                    targets.add(entry.getKey());
                }
            }
            for (ChatActivityListener handler : targets) {
                // A one-shot handler leaves both collections before it is called, so it gets no
                // later result unless it registers again.
                if (oneResultHandlers.remove(handler)) {
                    pickHandlers.remove(handler);
                }
            }
        }
        for (ChatActivityListener handler : targets) {
            handler.handleResult(resultCode, data);
        }
    }

    private static final class PickResultHandler implements ChatActivityListener {
        private final ListenerRegistry registry;
        private final WeakReference<BBBaseActivity> activity;

        PickResultHandler(ListenerRegistry registry, BBBaseActivity activity) {
            this.registry = registry;
            this.activity = new WeakReference<BBBaseActivity>(activity);
        }

        @Override
        public void handleResult(int resultCode, Intent data) {
            // A collected screen drops the result.
            BBBaseActivity screen = activity.get();
            if (screen != null) {
                registry.deliver(screen, resultCode, data);
            }
        }
    }
}
