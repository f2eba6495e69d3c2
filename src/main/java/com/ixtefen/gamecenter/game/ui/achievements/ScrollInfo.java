/*
 * Plain holder of a strip's scroll state, filled by ScrollTracker and copied by
 * AchievementsAdapter to keep positions per game.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

/**
 * Where a trophy strip is: its scroll in pixels and how far it can scroll (-1 before it was
 * scrolled), its first trophy shown and that trophy's offset.
 */
public class ScrollInfo {
    /**
     * -1 marks a strip that was never scrolled, so it can be told apart from a real offset of 0.
     */
    public int scrollX = -1;
    public int maxScrollX;
    public int position;
    public int offset;

    ScrollInfo copy() {
        ScrollInfo info = new ScrollInfo();
        info.scrollX = scrollX;
        info.maxScrollX = maxScrollX;
        info.position = position;
        info.offset = offset;
        return info;
    }
}
