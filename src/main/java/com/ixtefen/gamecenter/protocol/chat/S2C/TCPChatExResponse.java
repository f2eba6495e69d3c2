/*
 * Message with five final fields copied from a TCPChatExResponse$Builder, carrying two INT ids, a
 * UINT64 id and two BYTES payloads. Each field's tag is set in its annotation rather than by its
 * position.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class TCPChatExResponse extends Message
{
    @ProtoField( tag = 1,
                type = Datatype.INT )
    public final Integer    fromId;
    
    @ProtoField( tag = 2,
                type = Datatype.BYTES )
    public final ByteString data;
    
    /**
     * attachment is tag 4 but is declared before messageId (tag 3), and toId is tag 5. Keep these
     * numbers when reordering the declarations.
     */
    @ProtoField( tag = 4,
                type = Datatype.BYTES )
    public final ByteString attachment;
    
    @ProtoField( tag = 3,
                type = Datatype.UINT64 )
    public final BigInteger messageId;
    
    @ProtoField( tag = 5,
                type = Datatype.INT )
    public final Integer    toId;
    
    
    /**
     * Plain field-by-field copy; a null builder fails with NullPointerException on the first read.
     */
    public TCPChatExResponse(TCPChatExResponse$Builder builder)
    {
      this.fromId = builder.fromId;
      this.data = builder.data;
      this.attachment = builder.attachment;
      this.messageId = builder.messageId;
      this.toId = builder.toId;
    }
    
}
