/*
 * Enumerates result codes, with SUCCESS at 0 and the three error kinds at 1 to 3, and converts
 * between constant and number both ways.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Constant$Result implements WireEnum {
    SUCCESS(0),
    ERROR_PARAMS(1),
    ERROR_SERVER(2),
    ERROR_FORBIDDEN(3);

    public static final ProtoAdapter<Constant$Result> ADAPTER = ProtoAdapter.newEnumAdapter(Constant$Result.class);

    private final int value;

    private Constant$Result(int value) {
        this.value = value;
    }

    public static Constant$Result fromValue(int value) {
        switch (value) {
            case 0: return SUCCESS;
            case 1: return ERROR_PARAMS;
            case 2: return ERROR_SERVER;
            case 3: return ERROR_FORBIDDEN;
            // Numbers above 3 or below 0 map to null; unlike the other enums in this package, 0 is
            // a real constant here.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
