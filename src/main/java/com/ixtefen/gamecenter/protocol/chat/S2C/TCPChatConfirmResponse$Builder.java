/*
 * Builds a TCPChatConfirmResponse. Four chained setters each store a value and return this, and
 * build() passes the builder to the message constructor, which copies every field. Values never
 * set arrive as null, and calling build() twice yields two messages with the same references.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class TCPChatConfirmResponse$Builder extends Message.Builder<TCPChatConfirmResponse>
{
    public Integer    buddyId;
    public Integer    sequenceId;
    /**
     * Integer holds confirmStatus, which the message declares as UINT8, a 0 to 255 range.
     */
    public Integer    confirmStatus;
    /**
     * BigInteger carries messageId because the message declares it UINT64, whose range up to 2^64
     * - 1 is beyond Long.
     */
    public BigInteger messageId;
    
    public TCPChatConfirmResponse$Builder() {
      
    }
   
    public final TCPChatConfirmResponse$Builder buddyId(final Integer buddyId)
    {
      this.buddyId = buddyId;
      return this;
    }
    
    public final TCPChatConfirmResponse$Builder sequenceId(final Integer sequenceId)
    {
      this.sequenceId = sequenceId;
      return this;
    }
    
    public final TCPChatConfirmResponse$Builder confirmStatus(final Integer confirmStatus)
    {
      this.confirmStatus = confirmStatus;
      return this;
    }
    
    public final TCPChatConfirmResponse$Builder messageId(final BigInteger messageId)
    {
      this.messageId = messageId;
      return this;
    }


    @Override
    public final TCPChatConfirmResponse build()
    {
      return new TCPChatConfirmResponse(this);
    }
}
