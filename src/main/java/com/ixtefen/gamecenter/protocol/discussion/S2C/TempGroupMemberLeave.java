/*
 * Member-leave notice naming the discussion (UINT64, tag 1) and the user (INT, tag 2), both taken
 * from the builder without checks.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class TempGroupMemberLeave extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger discussionId;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer userId;

    public TempGroupMemberLeave(TempGroupMemberLeave$Builder builder) {
        this.discussionId = builder.discussionId;
        this.userId = builder.userId;
    }
}
