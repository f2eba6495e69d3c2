/*
 * Wire adapter for PlayerStatusUpdateRequest, the message VideoPlayStats builds; encoding,
 * decoding and redaction come from FieldsAdapter.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

/**
 * The adapter of {@link PlayerStatusUpdateRequest}.
 */
final class PlayerStatusUpdateRequestAdapter extends FieldsAdapter<PlayerStatusUpdateRequest, PlayerStatusUpdateRequest$Builder> {
    PlayerStatusUpdateRequestAdapter() {
        super(PlayerStatusUpdateRequest.class);
    }
}
