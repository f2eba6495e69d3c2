package com.ixtefen.gamecenter.buddies.picker;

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
