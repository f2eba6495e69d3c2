/*
 * Accumulates a category id, a name and a version via setters that return this; build creates a
 * CategoryChangingInfo copying the three values, with unset ones left null.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Message;

public class CategoryChangingInfo$Builder extends Message.Builder<CategoryChangingInfo>
{
    public Integer cateId;
    public String name;
    public Long version;

    public CategoryChangingInfo$Builder cateId(Integer cateId)
    {
        this.cateId = cateId;
        return this;
    }

    public CategoryChangingInfo$Builder name(String name)
    {
        this.name = name;
        return this;
    }

    public CategoryChangingInfo$Builder version(Long version)
    {
        this.version = version;
        return this;
    }

    @Override
    public CategoryChangingInfo build()
    {
        return new CategoryChangingInfo(this);
    }
}
