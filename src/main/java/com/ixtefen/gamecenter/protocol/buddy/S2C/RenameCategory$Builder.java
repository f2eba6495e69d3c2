/*
 * Takes a CategoryInfo and a version through setters that return the builder; build passes it to
 * RenameCategory, which keeps the same CategoryInfo reference and the version value.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.gamecenter.protocol.buddy.CategoryInfo;
import com.ixtefen.wire.Message;

public class RenameCategory$Builder extends Message.Builder<RenameCategory>
{
    public CategoryInfo categoryInfo;
    public Long version;

    public RenameCategory$Builder categoryInfo(CategoryInfo categoryInfo)
    {
        this.categoryInfo = categoryInfo;
        return this;
    }

    public RenameCategory$Builder version(Long version)
    {
        this.version = version;
        return this;
    }

    @Override
    public RenameCategory build()
    {
        return new RenameCategory(this);
    }
}
