/*
 * Message with one final field, fromId (tag 1, type INT), copied from the builder in the
 * constructor. It is null if the builder never set it.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ChatNudgeResponse extends Message
{
    @ProtoField( tag = 1,
                type = Datatype.INT )
    public final Integer fromId;
    
    
    public ChatNudgeResponse(ChatNudgeResponse$Builder builder)
    {
      this.fromId = builder.fromId;
    }
}
