/*
 * Subclasses give the address and the parsing; load() fetches and parses on the background
 * executor, then posts one result to the main thread, where every listener registered at that
 * moment gets either the data or the error.
 */
package com.ixtefen.gamecenter.game.data;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A JSON document of the game servers, loaded off the main thread and read into the screens'
 * data; the listeners hear of it (or of NETWORK_ERROR) on the main thread.
 */
public abstract class JsonLoader<T> {
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being called in the
     * delivery loop.
     */
    private final List<BannerDataListener<T>> listeners = new CopyOnWriteArrayList<BannerDataListener<T>>();

    protected abstract String getUrl();

    /** Reads the answer (off the main thread; may keep it). */
    protected abstract T parse(JsonElement answer);

    public void addListener(BannerDataListener<T> listener) {
        // Null and repeated listeners are ignored, so each one hears a result once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BannerDataListener<T> listener) {
        listeners.remove(listener);
    }

    public void load() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                T data = null;
                ErrorEvent error = ErrorEvent.SUCCESS;
                try {
                    // Parsing runs here, off the main thread, so any RuntimeException thrown
                    // inside parse is also reported as NETWORK_ERROR.
                    data = parse(new JsonParser().parse(HttpClient.get(getUrl())));
                } catch (IOException | RuntimeException e) {
                    Logger.error(e);
                    error = ErrorEvent.NETWORK_ERROR;
                }
                deliver(data, error);
            }
        });
    }

    private void deliver(final T data, final ErrorEvent error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Each load() delivers once; two overlapping loads deliver twice, in whatever
                // order they finish.
                for (BannerDataListener<T> listener : listeners) {
                    if (error == ErrorEvent.SUCCESS) {
                        listener.setData(data);
                    } else {
                        listener.onError(error);
                    }
                }
            }
        });
    }
}
