/*
 * Mutable payload holder for an optional image path and any other value, built empty or around a
 * value.
 */
package com.ixtefen.gamecenter.events.bus;

/**
 * The payload of an event: the image path it is about (gallery events) and any other value.
 */
public class FullImageEvent {
    public String imagePath;
    public Object data;

    public FullImageEvent() {
    }

    public FullImageEvent(Object data) {
        this.data = data;
    }
}
