/*
 * Builder for UserRecentChatList with one chained setter for the list of Chat entries. build()
 * passes the builder to the UserRecentChatList constructor, and the list is null if never set.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.Message;

import java.util.List;

public class UserRecentChatList$Builder extends Message.Builder<UserRecentChatList>
{
    public List<Chat> recentChatList;
    
    public UserRecentChatList$Builder() {
      
    }
    
    public UserRecentChatList$Builder recentChatList(final List<Chat> recentChatList)
    {
      // Stores whatever UserRecentChatList.copyOf returns for the given list, not necessarily the
      // caller's own reference.
      this.recentChatList = UserRecentChatList.copyOf(recentChatList);
      return this;
    }

    @Override
    public UserRecentChatList build()
    {
      return new UserRecentChatList(this);
    }
}
