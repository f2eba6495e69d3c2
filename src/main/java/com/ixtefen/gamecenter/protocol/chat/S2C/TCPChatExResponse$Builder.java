/*
 * Collects the five TCPChatExResponse values through setters that each store one argument and
 * return this for chaining. build() passes the builder to the TCPChatExResponse constructor, which
 * reads every field. Setter order does not matter, and any value left unset becomes null in the
 * message.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class TCPChatExResponse$Builder extends Message.Builder<TCPChatExResponse>
{
    public Integer    fromId;
    /**
     * data has package access, unlike the other fields, so code outside this package can set it
     * only via data().
     */
    ByteString data;
    /**
     * BigInteger matches the UINT64 type the message declares for messageId, whose values can
     * exceed Long.MAX_VALUE.
     */
    public BigInteger messageId;
    public Integer    toId;
    public ByteString attachment;
    
    public TCPChatExResponse$Builder() {
      
    }
    
    public final TCPChatExResponse$Builder fromId(final Integer fromId)
    {
      this.fromId = fromId;
      return this;
    }
    
    public final TCPChatExResponse$Builder toId(final Integer toId)
    {
      this.toId = toId;
      return this;
    }

    public final TCPChatExResponse$Builder messageId(final BigInteger messageId)
    {
      this.messageId = messageId;
      return this;
    }

    public final TCPChatExResponse$Builder data(final ByteString data)
    {
      this.data = data;
      return this;
    }
    
    public final TCPChatExResponse$Builder attachment(final ByteString attachment)
    {
      this.attachment = attachment;
      return this;
    }
    
    @Override
    public final TCPChatExResponse build()
    {
      return new TCPChatExResponse(this);
    }
}
