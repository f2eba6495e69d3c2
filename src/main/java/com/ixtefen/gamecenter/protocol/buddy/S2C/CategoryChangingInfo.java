/*
 * Message describing one category by id, name and version; CreateNewCategoryResponse nests a list
 * of these.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class CategoryChangingInfo extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer cateId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String name;
    /**
     * Version is UINT32, so a Long keeps values beyond the signed int range.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public Long version;

    public CategoryChangingInfo(CategoryChangingInfo$Builder builder)
    {
        cateId = builder.cateId;
        name = builder.name;
        version = builder.version;
    }
}
