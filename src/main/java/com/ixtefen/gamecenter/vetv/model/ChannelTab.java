/*
 * An immutable pair of a tab title and a badge count, both set once in the constructor.
 */
package com.ixtefen.gamecenter.vetv.model;

/**
 * A tab of the VeTV page: its title, and the count its badge shows (0: none).
 */
public class ChannelTab {
    public final String item;
    public final int count;

    public ChannelTab(String item, int count) {
        this.item = item;
        this.count = count;
    }
}
