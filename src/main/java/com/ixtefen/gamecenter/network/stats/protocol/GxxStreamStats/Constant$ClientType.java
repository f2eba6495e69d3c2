/*
 * Enumerates client kinds with fixed wire numbers 1 to 3 and maps between constants and numbers in
 * both directions.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Constant$ClientType implements WireEnum {
    WEB(1),
    ANDROID(2),
    IOS(3);

    public static final ProtoAdapter<Constant$ClientType> ADAPTER = ProtoAdapter.newEnumAdapter(Constant$ClientType.class);

    private final int value;

    private Constant$ClientType(int value) {
        this.value = value;
    }

    public static Constant$ClientType fromValue(int value) {
        switch (value) {
            case 1: return WEB;
            case 2: return ANDROID;
            case 3: return IOS;
            // Any number outside 1 to 3, including 0, yields null rather than an exception, so
            // callers must check the result.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
