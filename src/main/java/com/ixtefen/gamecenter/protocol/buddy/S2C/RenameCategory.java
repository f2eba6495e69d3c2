/*
 * Message with a nested CategoryInfo message and a version, both assigned from its builder.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.gamecenter.protocol.buddy.CategoryInfo;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class RenameCategory extends Message
{
    @ProtoField(tag = 1, type = Datatype.MESSAGE)
    public CategoryInfo categoryInfo;
    /**
     * UINT32 version held in a Long so unsigned values past the int range fit.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public Long version;

    public RenameCategory(RenameCategory$Builder builder)
    {
        categoryInfo = builder.categoryInfo;
        version = builder.version;
    }
}
