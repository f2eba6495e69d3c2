/*
 * Wire adapter for ErrorReport; encoding, decoding and redaction all come from FieldsAdapter.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

/**
 * The adapter of {@link ErrorReport}.
 */
final class ErrorReportAdapter extends FieldsAdapter<ErrorReport, ErrorReport$Builder> {
    ErrorReportAdapter() {
        super(ErrorReport.class);
    }
}
