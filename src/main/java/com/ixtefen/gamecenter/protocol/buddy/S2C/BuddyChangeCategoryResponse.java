/*
 * Message holding a user id, a category id and a repeated list of user ids, all copied from its
 * builder.
 */
package com.ixtefen.gamecenter.protocol.buddy.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class BuddyChangeCategoryResponse extends Message
{
    @ProtoField(tag = 1, type = Datatype.INT)
    public Integer userId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public Integer categoryId;
    /**
     * The constructor assigns the builder's list reference, so message and builder share one list,
     * which stays null if never set.
     */
    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.INT)
    public List<Integer> userIdList;

    public BuddyChangeCategoryResponse(BuddyChangeCategoryResponse$Builder builder)
    {
        userId = builder.userId;
        categoryId = builder.categoryId;
        userIdList = builder.userIdList;
    }
}
