/*
 * Group description nested as JoinTempGroupResult.discussionInfo: a UINT64 group id, a string
 * name, an INT user id, and a UINT32 creation time and version.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class TempGroupInfoToClient extends Message {
    /**
     * UINT32 fields use Long because their range reaches 4294967295, above Integer.MAX_VALUE
     * 2147483647.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Long createTime;
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final BigInteger groupId;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Long version;
    @ProtoField(tag = 3, type = Datatype.INT)
    public final Integer userId;

    /**
     * All five fields are taken from the builder without any checks.
     */
    public TempGroupInfoToClient(TempGroupInfoToClient$Builder builder) {
        this.groupId = builder.groupId;
        this.name = builder.name;
        this.userId = builder.userId;
        this.createTime = builder.createTime;
        this.version = builder.version;
    }
}
