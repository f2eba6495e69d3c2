/*
 * Mutable builder for QRCodeInfo: the chained setters store type and id, and build passes this
 * builder to the message constructor, which reads both fields.
 */
package com.ixtefen.gamecenter.protocol;

import com.squareup.wire.Message$Builder;

public class QRCodeInfo$Builder extends Message$Builder<QRCodeInfo>
{
    public Integer type;
    public Long id;
    
    public QRCodeInfo$Builder type(final Integer type) {
        this.type = type;
        return this;
    }
    
    public QRCodeInfo$Builder id(final Long id) {
        this.id = id;
        return this;
    }
    
    @Override
    public QRCodeInfo build() {
        return new QRCodeInfo(this);
    }
}
