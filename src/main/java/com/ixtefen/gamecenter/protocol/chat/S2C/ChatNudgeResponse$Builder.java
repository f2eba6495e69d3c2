/*
 * Builder for ChatNudgeResponse with a single fromId setter that returns this for chaining.
 * build() passes the builder to the ChatNudgeResponse constructor, and an unset fromId stays null.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.Message;

public final class ChatNudgeResponse$Builder extends Message.Builder<ChatNudgeResponse>
{
    public Integer fromId;
    
    public ChatNudgeResponse$Builder() {
      
    }
   
    public final ChatNudgeResponse$Builder fromId(final Integer fromId)
    {
      this.fromId = fromId;
      return this;
    }

    @Override
    public final ChatNudgeResponse build()
    {
      return new ChatNudgeResponse(this);
    }
}
