/*
 * Holds a list of CategoryChangingInfo entries; build passes the builder to
 * CreateNewCategoryResponse, which takes the same list reference rather than a copy.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Message;

import java.util.List;

public class CreateNewCategoryResponse$Builder extends Message.Builder<CreateNewCategoryResponse>
{
    public List<CategoryChangingInfo> categoryChangingInfoList;

    public CreateNewCategoryResponse$Builder categoryChangingInfoList(List<CategoryChangingInfo> categoryChangingInfoList)
    {
        this.categoryChangingInfoList = categoryChangingInfoList;
        return this;
    }

    @Override
    public CreateNewCategoryResponse build()
    {
        return new CreateNewCategoryResponse(this);
    }
}
