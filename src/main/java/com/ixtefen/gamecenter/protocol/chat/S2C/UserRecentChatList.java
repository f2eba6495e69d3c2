/*
 * Message holding a repeated field of Chat entries at tag 1, taken as is from the builder in the
 * constructor. Its field is not final.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class UserRecentChatList extends Message
{
    /**
     * REPEATED with type MESSAGE marks each list element as a nested Chat under the same tag 1.
     */
    @ProtoField( label = Label.REPEATED,
                tag = 1,
                type = Datatype.MESSAGE )
    public List<Chat> recentChatList;
    
    
    public UserRecentChatList(UserRecentChatList$Builder builder)
    {
      this.recentChatList = builder.recentChatList;
    }
}
