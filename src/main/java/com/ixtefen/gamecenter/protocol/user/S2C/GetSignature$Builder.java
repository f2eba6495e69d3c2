/*
 * Gathers a packet version, a nested SignatureInfo message, a temp value and a version for a
 * GetSignature reply, then builds it through the message constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Message;

public class GetSignature$Builder extends Message.Builder<GetSignature>
{
    public Integer packetVersion;
    public SignatureInfo signature;
    public Integer temp;
    /**
     * Uses Long rather than Integer because the message declares this field UINT32, whose maximum
     * of 4294967295 exceeds Integer's 2147483647.
     */
    public Long version;

    /**
     * Packet version
     */
    public GetSignature$Builder packetVersion( final Integer packetVersion )
    {
        this.packetVersion = packetVersion;
        return this;
    }

    public GetSignature$Builder signature( final SignatureInfo signature )
    {
        this.signature = signature;
        return this;
    }

    public GetSignature$Builder temp( final Integer temp )
    {
        this.temp = temp;
        return this;
    }

    public GetSignature$Builder version( final Long version )
    {
        this.version = version;
        return this;
    }

    @Override
    public GetSignature build()
    {
        return new GetSignature(this);
    }
}
