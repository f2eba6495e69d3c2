/*
 * Sets a category id and a version through chaining setters; build constructs a DeleteCategory
 * that copies both, so either one left unset arrives as null.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Message;

public class DeleteCategory$Builder extends Message.Builder<DeleteCategory>
{
    public Integer categoryId;
    public Long version;

    public DeleteCategory$Builder categoryId(Integer categoryId)
    {
        this.categoryId = categoryId;
        return this;
    }

    public DeleteCategory$Builder version(Long version)
    {
        this.version = version;
        return this;
    }

    @Override
    public DeleteCategory build()
    {
        return new DeleteCategory(this);
    }
}
