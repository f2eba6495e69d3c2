package com.ixtefen.gamecenter.events.bus;

/**
 * Receives the bus events that tell of changed buddies ("buddy_updated" and the like).
 */
public interface BuddyUpdateListener extends EventListener {
}
