/*
 * Chained setters collect fromId, toId, isTyping and type, each returning this. build() then
 * passes the builder to the ChatTypingExResponse constructor, which copies all four values, null
 * for any not set.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.Message;

public final class ChatTypingExResponse$Builder extends Message.Builder<ChatTypingExResponse>
{
    public Integer fromId;
    /**
     * Long is the type the message declares for toId (UINT64, tag 3), so the builder holds it the
     * same way.
     */
    public Long    toId;
    public Integer isTyping;
    /**
     * type has package access, so code outside this package sets it only through type().
     */
    Integer type;
    
    public ChatTypingExResponse$Builder() {
      
    }
   
    public final ChatTypingExResponse$Builder fromId(final Integer fromId)
    {
      this.fromId = fromId;
      return this;
    }
    
    public final ChatTypingExResponse$Builder toId(final Long toId)
    {
      this.toId = toId;
      return this;
    }
    
    public final ChatTypingExResponse$Builder isTyping(final Integer isTyping)
    {
      this.isTyping = isTyping;
      return this;
    }
    
    public final ChatTypingExResponse$Builder type(final Integer type)
    {
      this.type = type;
      return this;
    }

    @Override
    public final ChatTypingExResponse build()
    {
      return new ChatTypingExResponse(this);
    }
}
