/*
 * Mutable builder for Chat. Each setter stores one value and returns this so calls can be chained,
 * and build() passes the builder to the Chat constructor, which copies all seven fields. Any field
 * left unset is passed on as null.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.math.BigInteger;

public class Chat$Builder extends Message.Builder<Chat>
{
    public Integer    chatType;
    /**
     * BigInteger matches the UINT64 type Chat declares for fromIdGroupId and msgId, whose range up
     * to 2^64 - 1 exceeds Long.MAX_VALUE.
     */
    public BigInteger fromIdGroupId;
    /**
     * Long matches the UINT32 type Chat declares for updateTime and fromId, since an unsigned
     * 32-bit value up to 4294967295 does not fit in an Integer.
     */
    public Long       updateTime;
    public BigInteger msgId;
    public ByteString data;
    public ByteString attachment;
    public Long       fromId;
    
    public Chat$Builder()
    {
    
    }
    
    public Chat$Builder chatType(final Integer chatType)
    {
      this.chatType = chatType;
      return this;
    }
    
    public Chat$Builder fromIdGroupId(final BigInteger fromIdGroupId)
    {
      this.fromIdGroupId = fromIdGroupId;
      return this;
    }
    
    public Chat$Builder updateTime(final Long updateTime)
    {
      this.updateTime = updateTime;
      return this;
    }
    
    public Chat$Builder msgId(final BigInteger msgId)
    {
      this.msgId = msgId;
      return this;
    }
    
    public Chat$Builder data(final ByteString data)
    {
      this.data = data;
      return this;
    }
    
    public Chat$Builder attachment(final ByteString attachment)
    {
      this.attachment = attachment;
      return this;
    }
    
    public Chat$Builder fromId(final Long fromId)
    {
      this.fromId = fromId;
      return this;
    }
    
    @Override
    public Chat build()
    {
      return new Chat(this);
    }
    
}
