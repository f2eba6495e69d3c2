/*
 * Mutable builder for PacketHeader that holds id, version, command, result and timestamp as
 * nullable boxed numbers; each setter stores its value and returns this, so calls can chain before
 * build().
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.Message;

public final class PacketHeader$Builder extends Message.Builder<PacketHeader, PacketHeader$Builder> {
    public Long id;

    public Integer version;

    public Integer command;

    public Integer result;

    public Integer timestamp;

    public PacketHeader$Builder id(Long id) {
        this.id = id;
        return this;
    }

    public PacketHeader$Builder version(Integer version) {
        this.version = version;
        return this;
    }

    public PacketHeader$Builder command(Integer command) {
        this.command = command;
        return this;
    }

    public PacketHeader$Builder result(Integer result) {
        this.result = result;
        return this;
    }

    public PacketHeader$Builder timestamp(Integer timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public PacketHeader build() {
        // Passes the fields in constructor order, with the unknown fields gathered by the base
        // builder; any field left unset reaches PacketHeader as null.
        return new PacketHeader(id, version, command, result, timestamp, super.buildUnknownFields());
    }
}
