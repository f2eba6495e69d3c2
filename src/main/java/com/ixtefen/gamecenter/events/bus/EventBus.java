/*
 * Keeps listeners per event id under the bus lock. post hops from any thread to the main looper,
 * copies the id's listeners under the lock, and calls them in registration order outside it. A
 * listener may therefore register or unregister while handling an event.
 */
package com.ixtefen.gamecenter.events.bus;

import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.task.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus: listeners register under an event id and get each event posted under it on
 * the main thread. A posted request object (a Runnable) is run on the background executor.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Map<String, List<EventListener>> listeners = new HashMap<String, List<EventListener>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String id, EventListener listener) {
        List<EventListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<EventListener>();
            listeners.put(id, list);
        }
        // A listener registered twice under one id is called once per event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(String id, EventListener listener) {
        List<EventListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void post(final String id, final Object data) {
        // Off the main thread the post is queued on the main handler and returns at once. Delivery
        // is therefore asynchronous there but synchronous on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    post(id, data);
                }
            });
            return;
        }
        List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(id);
            if (list == null) {
                // An id with no registrations drops the event.
                return;
            }
            targets = new ArrayList<EventListener>(list);
        }
        for (EventListener listener : targets) {
            listener.onEvent(data);
        }
    }

    public void post(Runnable request) {
        // Runs the request on the background executor; no listener is told.
        BackgroundExecutor.getInstance().execute(request);
    }
}
