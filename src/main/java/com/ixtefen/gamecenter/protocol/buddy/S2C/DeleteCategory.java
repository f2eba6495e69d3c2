/*
 * Message naming a category id and a version, copied from its builder.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class DeleteCategory extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer categoryId;
    /**
     * UINT32 on the wire, so it is a Long to hold values above 2147483647.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public Long version;

    public DeleteCategory(DeleteCategory$Builder builder)
    {
        categoryId = builder.categoryId;
        version = builder.version;
    }
}
