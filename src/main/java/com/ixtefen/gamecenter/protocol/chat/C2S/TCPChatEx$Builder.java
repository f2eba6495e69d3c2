/*
 * Collects the four TCPChatEx values through chained setters, each of which stores its argument
 * and returns this builder. build() then hands the builder to the TCPChatEx constructor, which
 * reads every field. A field never set reaches the message as null.
 */
package com.ixtefen.gamecenter.protocol.chat.C2S;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

public final class TCPChatEx$Builder extends Message.Builder<TCPChatEx>
{
    public Integer toUserId;
    public Integer sequenceId;
    /**
     * data has package access, unlike the other fields, so code outside this package can set it
     * only through data().
     */
    ByteString data;
    public ByteString attachment;
    
    public TCPChatEx$Builder() {
      
    }
    
    public final TCPChatEx$Builder toUserId(final Integer toUserId)
    {
      this.toUserId = toUserId;
      return this;
    }
    
    public final TCPChatEx$Builder sequenceId(final Integer sequenceId)
    {
      this.sequenceId = sequenceId;
      return this;
    }

    public final TCPChatEx$Builder data(final ByteString data)
    {
      this.data = data;
      return this;
    }
    
    public final TCPChatEx$Builder attachment(final ByteString attachment)
    {
      this.attachment = attachment;
      return this;
    }

    @Override
    public final TCPChatEx build()
    {
      // Each call creates a new TCPChatEx from the builder's current values, so later setter calls
      // do not change messages already built.
      return new TCPChatEx(this);
    }
}
