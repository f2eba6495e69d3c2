/*
 * Carries one string data item identified by an unsigned 32-bit id and version.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GetUserDataResponse extends Message
{
    @ProtoField(tag = 1, type = Datatype.UINT32 )
    public Long dataId;

    @ProtoField(tag = 2, type = Datatype.UINT32 )
    public Long version;

    @ProtoField(tag = 3, type = Datatype.STRING )
    public String data;

    /**
     * Takes each field by reference from the builder, and unset ones remain null.
     */
    public GetUserDataResponse( GetUserDataResponse$Builder builder )
    {
        super();
        this.dataId = builder.dataId;
        this.version = builder.version;
        this.data = builder.data;
    }
}
