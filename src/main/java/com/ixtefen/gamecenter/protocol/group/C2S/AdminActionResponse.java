/*
 * Message with a one-byte subcommand and result code and three signed-int ids, all final and fixed
 * at construction.
 */
package com.ixtefen.gamecenter.protocol.group.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class AdminActionResponse extends Message {
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer groupId;
    @ProtoField(tag = 3, type = Datatype.INT)
    public final Integer inviteeOrRequesterId;
    @ProtoField(tag = 4, type = Datatype.INT)
    public final Integer inviterId;
    @ProtoField(tag = 5, type = Datatype.UINT8)
    public final Integer result;
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public final Integer subCommand;

    /**
     * Reads the builder in tag order 1 to 5, with no check that result or subCommand fit in an
     * unsigned byte.
     */
    public AdminActionResponse(AdminActionResponse$Builder builder) {
        this.subCommand = builder.subCommand;
        this.groupId = builder.groupId;
        this.inviteeOrRequesterId = builder.inviteeOrRequesterId;
        this.inviterId = builder.inviterId;
        this.result = builder.result;
    }
}
