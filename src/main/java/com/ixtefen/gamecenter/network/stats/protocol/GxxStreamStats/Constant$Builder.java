/*
 * Builder for the field-less Constant message; build() carries over only the unknown fields
 * collected so far.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.Message;

public final class Constant$Builder extends Message.Builder<Constant, Constant$Builder> {
    @Override
    public Constant build() {
        return new Constant(super.buildUnknownFields());
    }
}
