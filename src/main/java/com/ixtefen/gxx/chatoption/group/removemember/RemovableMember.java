/*
 * A group member that carries a selected flag for the removal screen and exposes its inherited
 * avatar as an AvatarProvider, so selection chips can draw it.
 */
package com.ixtefen.gxx.chatoption.group.removemember;

import com.ixtefen.gxx.base.util.AvatarInfo;
import com.ixtefen.gxx.chatoption.group.GroupMember;
import com.ixtefen.gxx.common.buddy.AvatarProvider;

public class RemovableMember extends GroupMember implements AvatarProvider
{

    public RemovableMember(long gameId, long contactId) {
        super(gameId, contactId);
    }

    public boolean selected;

    @Override
    public AvatarInfo getAvatarInfo() {
        return avatar;
    }

}
