package com.ixtefen.gamecenter.buddies.picker;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners that follow the image screens' lifecycle: resumed with the screen, and saving and
 * restoring their state with it.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    private final List<Listener> listeners = new ArrayList<Listener>();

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
        synchronized (this) {
            for (Listener listener : listeners) {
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
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onResume();
        }
    }

    public synchronized Bundle saveState() {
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
}
