/*
 * Mutable builder for ErrorReport: each setter stores its value and returns this for chaining, and
 * build() passes both strings plus the collected unknown fields to the constructor.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.Message;

public final class ErrorReport$Builder extends Message.Builder<ErrorReport, ErrorReport$Builder> {
    public String description;

    public String user_agent;

    public ErrorReport$Builder description(String description) {
        this.description = description;
        return this;
    }

    public ErrorReport$Builder user_agent(String user_agent) {
        this.user_agent = user_agent;
        return this;
    }

    @Override
    public ErrorReport build() {
        // Fields that were never set stay null here; the DEFAULT_* values are not filled in.
        return new ErrorReport(description, user_agent, super.buildUnknownFields());
    }
}
