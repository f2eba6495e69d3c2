/*
 * Enumerates player states PLAY, PAUSE and STOP with wire numbers 1, 2 and 3; fromValue looks a
 * constant up by its number and getValue reads the number back.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Constant$PlayerStatus implements WireEnum {
    PLAY(1),
    PAUSE(2),
    STOP(3);

    public static final ProtoAdapter<Constant$PlayerStatus> ADAPTER = ProtoAdapter.newEnumAdapter(Constant$PlayerStatus.class);

    private final int value;

    private Constant$PlayerStatus(int value) {
        this.value = value;
    }

    public static Constant$PlayerStatus fromValue(int value) {
        switch (value) {
            case 1: return PLAY;
            case 2: return PAUSE;
            case 3: return STOP;
            // Returns null for any other number, 0 included, since no constant carries it.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
