/*
 * Join response whose fields are declared in a different order from their wire tags: the id is tag
 * 1, the member ids tag 2 and the nested group info tag 3.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;
import java.util.List;

public class JoinTempGroupResult extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger discussionId;
    @ProtoField(tag = 3, type = Datatype.MESSAGE)
    public final TempGroupInfoToClient discussionInfo;
    @ProtoField(tag = 2, type = Datatype.INT, label = Label.REPEATED)
    public final List<Integer> memberIds;

    public JoinTempGroupResult(JoinTempGroupResult$Builder builder) {
        this.discussionId = builder.discussionId;
        this.discussionInfo = builder.discussionInfo;
        // Only the list passes through Message.copyOf; the id and the nested message are assigned
        // as the same references the builder holds.
        this.memberIds = Message.copyOf(builder.memberIds);
    }
}
