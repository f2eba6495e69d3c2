/*
 * Wire adapter for PacketHeader; its encoding and decoding are those of FieldsAdapter.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

/**
 * The adapter of {@link PacketHeader}.
 */
final class PacketHeaderAdapter extends FieldsAdapter<PacketHeader, PacketHeader$Builder> {
    PacketHeaderAdapter() {
        super(PacketHeader.class);
    }
}
