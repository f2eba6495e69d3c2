/*
 * Immutable message carrying an error description and a user agent string as proto fields 1 and 2.
 * Instances come from the constructors or from ErrorReport$Builder via build(), and newBuilder
 * copies the fields back out so an edited copy can be built. equals, hashCode and toString all
 * treat a null field as absent, and unknown fields take part in both equality and hashing.
 */
package com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class ErrorReport extends Message<ErrorReport, ErrorReport$Builder> {
    /**
     * Not applied by the constructors or by build(); an unset description stays null.
     */
    public static final String DEFAULT_DESCRIPTION = "";

    public static final String DEFAULT_USER_AGENT = "";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ErrorReport> ADAPTER = new ErrorReportAdapter();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String description;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String user_agent;

    @Override
    public ErrorReport$Builder newBuilder() {
        ErrorReport$Builder builder = new ErrorReport$Builder();
        builder.description = description;
        builder.user_agent = user_agent;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public ErrorReport(String description, String user_agent) {
        super(ADAPTER, ByteString.EMPTY);
        this.description = description;
        this.user_agent = user_agent;
    }

    public ErrorReport(String description, String user_agent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.description = description;
        this.user_agent = user_agent;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ErrorReport)) return false;
        ErrorReport o = (ErrorReport) other;
        // Unknown fields count too, so two reports with equal strings but different unrecognised
        // tags are not equal; Internal.equals accepts null on either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(description, o.description)
                && Internal.equals(user_agent, o.user_agent);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field; 0 means not yet computed, so a hash
        // that truly comes out as 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field contributes 0. For example, with unknown-field hash h, description "a"
            // (hash 97) and user_agent null, the result is (h*37+97)*37.
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (user_agent != null ? user_agent.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (description != null) builder.append(", description=").append(description);
        if (user_agent != null) builder.append(", user_agent=").append(user_agent);
        // Each present field is prefixed with a comma and a space, and replace swaps the first two
        // characters for the class prefix. So description=x alone gives
        // ErrorReport{description=x}, and no fields give ErrorReport{}.
        return builder.replace(0, 2, "ErrorReport{").append('}').toString();
    }

}
