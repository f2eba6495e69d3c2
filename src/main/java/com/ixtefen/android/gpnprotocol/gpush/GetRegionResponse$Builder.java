/*
 * Collects a Region string on a builder and turns it into an immutable GetRegionResponse, along
 * with any unknown fields gathered on the builder; the setter returns the builder so calls chain.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

public final class GetRegionResponse$Builder extends Message.Builder<GetRegionResponse, GetRegionResponse$Builder> {
    public String Region;

    @Override // com.squareup.wire.Message.Builder
    public GetRegionResponse build() {
        if (this.Region != null) {
            return new GetRegionResponse(this.Region, super.buildUnknownFields());
        }
        // A null Region counts as a missing required field, so build throws instead of returning a
        // message.
        throw Internal.missingRequiredFields(this.Region, "Region");
    }

    public GetRegionResponse$Builder Region(String str) {
        this.Region = str;
        return this;
    }
}
