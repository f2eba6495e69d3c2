/*
 * Message holding a discussion id and a list of user ids in final fields, set once from its
 * builder.
 */
package com.ixtefen.gamecenter.protocol.discussion.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;
import java.util.List;

public class AddTempGroupMember extends Message
{
    /**
     * UINT64 reaches 18446744073709551615, past long's 9223372036854775807, so the id is a
     * BigInteger.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger discussionId;
    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.INT)
    public final List<Integer> userIds;

    public AddTempGroupMember(AddTempGroupMember$Builder builder)
    {
        this.discussionId = builder.discussionId;
        // Unlike the id, the user list goes through the inherited copyOf.
        this.userIds = copyOf(builder.userIds);
    }
}
