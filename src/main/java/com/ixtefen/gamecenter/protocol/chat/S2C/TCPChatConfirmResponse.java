/*
 * Message with four final fields copied one-to-one from TCPChatConfirmResponse$Builder, tagged 1
 * to 4 in declaration order. Two INT ids are followed by a UINT8 status and a UINT64 id.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class TCPChatConfirmResponse extends Message
{
    @ProtoField( tag = 1,
                type = Datatype.INT )
    public final Integer    buddyId;
    
    @ProtoField( tag = 2,
                type = Datatype.INT )
    public final Integer    sequenceId;
    
    /**
     * UINT8 on the wire, held as Integer, so only 0 to 255 matches the declared type.
     */
    @ProtoField( tag = 3,
                type = Datatype.UINT8 )
    public final Integer    confirmStatus;
    
    /**
     * BigInteger is used so the full unsigned 64-bit range, up to 18446744073709551615, can be
     * represented.
     */
    @ProtoField( tag = 4,
                type = Datatype.UINT64 )
    public final BigInteger messageId;
    
    
    public TCPChatConfirmResponse(TCPChatConfirmResponse$Builder builder)
    {
      this.buddyId = builder.buddyId;
      this.sequenceId = builder.sequenceId;
      this.confirmStatus = builder.confirmStatus;
      this.messageId = builder.messageId;
    }
}
