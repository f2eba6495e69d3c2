/*
 * Message of four final fields copied from a ChatTypingExResponse$Builder, with wire types INT,
 * UINT8, UINT64 and UINT8 at tags 1 to 4. The constructor assigns them independently, so
 * assignment order does not affect the result.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ChatTypingExResponse extends Message
{
    @ProtoField( tag = 1,
                type = Datatype.INT )
    public final Integer fromId;
    
    /**
     * Declared second with tag 2, although the builder lists it last. The value is held in an
     * Integer while its wire type covers 0 to 255.
     */
    @ProtoField( tag = 2,
                type = Datatype.UINT8 )
    public final Integer type;
    
    @ProtoField( tag = 3,
                type = Datatype.UINT64 )
    public final Long    toId;
    
    @ProtoField( tag = 4,
                type = Datatype.UINT8 )
    public final Integer isTyping;
    
    
    public ChatTypingExResponse(ChatTypingExResponse$Builder builder)
    {
      this.fromId = builder.fromId;
      this.type = builder.type;
      this.toId = builder.toId;
      this.isTyping = builder.isTyping;
    }
}
