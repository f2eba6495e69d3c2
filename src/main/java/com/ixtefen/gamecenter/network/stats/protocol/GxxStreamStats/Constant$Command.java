/*
 * Enumerates two command codes, 256 and 257, as a Wire enum with a numeric lookup, a getValue
 * accessor and an adapter built from this class.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Constant$Command implements WireEnum {
    CMD_PLAYER_STATUS_UPDATE(256),
    CMD_PLAYER_ERROR_REPORT(257);

    public static final ProtoAdapter<Constant$Command> ADAPTER = ProtoAdapter.newEnumAdapter(Constant$Command.class);

    private final int value;

    private Constant$Command(int value) {
        this.value = value;
    }

    public static Constant$Command fromValue(int value) {
        switch (value) {
            case 256: return CMD_PLAYER_STATUS_UPDATE;
            case 257: return CMD_PLAYER_ERROR_REPORT;
            // Unknown codes, such as 258 or 0, return null instead of throwing.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
