/*
 * Carries a SignatureInfo message together with a packet version, a temp byte and an unsigned
 * 32-bit version, all set from GetSignature$Builder.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GetSignature extends Message
{
    /**
     * Packet version
     */
    @ProtoField(tag = 1, type = Datatype.INT )
    public Integer packetVersion;

    @ProtoField(tag = 2, type = Datatype.MESSAGE )
    public SignatureInfo signature;

    /**
     * UINT8 on the wire, so valid values run from 0 to 255 even though the field is an Integer.
     */
    @ProtoField(tag = 3, type = Datatype.UINT8 )
    public Integer temp;

    @ProtoField(tag = 4, type = Datatype.UINT32 )
    public Long version;

    public GetSignature( GetSignature$Builder builder )
    {
        super();
        this.packetVersion = builder.packetVersion;
        this.signature = builder.signature;
        this.temp = builder.temp;
        this.version = builder.version;
    }
}
