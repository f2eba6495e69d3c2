/*
 * Wire adapter for PlayerErrorReportRequest, the message VideoErrorStats builds; encoding,
 * decoding and redaction come from FieldsAdapter.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

/**
 * The adapter of {@link PlayerErrorReportRequest}.
 */
final class PlayerErrorReportRequestAdapter extends FieldsAdapter<PlayerErrorReportRequest, PlayerErrorReportRequest$Builder> {
    PlayerErrorReportRequestAdapter() {
        super(PlayerErrorReportRequest.class);
    }
}
