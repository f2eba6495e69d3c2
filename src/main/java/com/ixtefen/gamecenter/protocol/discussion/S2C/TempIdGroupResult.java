/*
 * Result carrying a discussion id (tag 1), an INT exists value (tag 2) and a string name (tag 3),
 * all assigned unchecked from the builder.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class TempIdGroupResult extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger discussionId;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String discussionName;
    /**
     * An Integer rather than a boolean; nothing here limits it to particular values.
     */
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer exists;

    public TempIdGroupResult(TempIdGroupResult$Builder builder) {
        this.discussionId = builder.discussionId;
        this.exists = builder.exists;
        this.discussionName = builder.discussionName;
    }
}
