/*
 * Collects a user id, a category id and a list of user ids; build passes the builder to the
 * BuddyChangeCategoryResponse constructor.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Message;

import java.util.List;

public class BuddyChangeCategoryResponse$Builder extends Message.Builder<BuddyChangeCategoryResponse>
{
    public Integer userId;
    public Integer categoryId;
    public List<Integer> userIdList;

    public BuddyChangeCategoryResponse$Builder userId(Integer userId)
    {
        this.userId = userId;
        return this;
    }

    public BuddyChangeCategoryResponse$Builder categoryId(Integer categoryId)
    {
        this.categoryId = categoryId;
        return this;
    }

    /**
     * Stores the caller's list reference itself, so later edits to that list show up in this
     * builder and in any message built from it.
     */
    public BuddyChangeCategoryResponse$Builder userIdList(List<Integer> userIdList)
    {
        this.userIdList = userIdList;
        return this;
    }

    @Override
    public BuddyChangeCategoryResponse build()
    {
        return new BuddyChangeCategoryResponse(this);
    }
}
