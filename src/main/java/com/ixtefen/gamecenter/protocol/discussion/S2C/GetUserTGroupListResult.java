/*
 * Response holding repeated UINT64 discussion ids (tag 1) and repeated INT versions (tag 2), set
 * once in the constructor from a builder.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;
import java.util.List;

public class GetUserTGroupListResult extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REPEATED)
    public final List<BigInteger> discussionIdList;
    @ProtoField(tag = 2, type = Datatype.INT, label = Label.REPEATED)
    public final List<Integer> versionList;

    public GetUserTGroupListResult(GetUserTGroupListResult$Builder builder) {
        // Both lists go through Message.copyOf; nothing here checks that the two lists have the
        // same length.
        this.discussionIdList = Message.copyOf(builder.discussionIdList);
        this.versionList = Message.copyOf(builder.versionList);
    }
}
