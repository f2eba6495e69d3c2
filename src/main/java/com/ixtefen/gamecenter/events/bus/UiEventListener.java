package com.ixtefen.gamecenter.events.bus;

/**
 * Receives the bus events that tell a screen to show changed data again.
 */
public interface UiEventListener extends EventListener {
}
