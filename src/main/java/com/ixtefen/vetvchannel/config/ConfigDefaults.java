/*
 * Holds the VeTV channel's built-in settings as constants; the private constructor keeps the class
 * from being instantiated.
 */
package com.ixtefen.vetvchannel.config;

/**
 * The VeTV channel's settings when none are kept.
 */
public final class ConfigDefaults {
    /** The VeTV server; the schedule and channel paths follow it. */
    public static final String BASE_URL = "https://api.vetv.example/vetv/";

    private ConfigDefaults() {
    }
}
