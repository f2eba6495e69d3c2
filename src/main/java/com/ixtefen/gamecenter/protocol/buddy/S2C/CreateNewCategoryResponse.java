/*
 * Message carrying a repeated list of nested CategoryChangingInfo messages under tag 1, taken from
 * its builder.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class CreateNewCategoryResponse extends Message
{
    /**
     * MESSAGE type marks each element as an embedded message rather than a scalar value.
     */
    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.MESSAGE)
    public List<CategoryChangingInfo> categoryChangingInfoList;

    public CreateNewCategoryResponse(CreateNewCategoryResponse$Builder builder)
    {
        categoryChangingInfoList = builder.categoryChangingInfoList;
    }
}
