/*
 * Describes one user's point total and level, and is the element type that MultiGetGppResponse
 * carries in its repeated field.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GppInfo extends Message
{
    @ProtoField(tag = 1, type = Datatype.UINT32 )
    public Long userId;

    @ProtoField(tag = 2, type = Datatype.UINT32 )
    public Long point;

    @ProtoField(tag = 3, type = Datatype.UINT8 )
    public Integer level;

    /**
     * Declared a fixed-size ARRAY of 7 UINT8 values, so paddingBytes is expected to hold seven
     * entries, each in 0 to 255.
     */
    @ProtoField(tag = 4, label = Label.ARRAY, size = 7, type = Datatype.UINT8 )
    public Integer[] paddingBytes;

    public GppInfo( GppInfo$Builder builder )
    {
        super();
        this.userId = builder.userId;
        this.point = builder.point;
        this.level = builder.level;
        this.paddingBytes = copyOf( builder.paddingBytes );
    }
}
