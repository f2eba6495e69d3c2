/*
 * Callback contract that the event bus invokes with each posted payload.
 */
package com.ixtefen.gamecenter.events.bus;

/**
 * Receives the events posted under the id it was registered for, on the main thread.
 */
public interface EventListener {
    void onEvent(Object data);
}
