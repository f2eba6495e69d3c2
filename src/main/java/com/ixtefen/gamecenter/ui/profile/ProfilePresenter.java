/*
 * Menu logic shared by every profile variant: subclasses pick the menu resource, prepareMenu
 * toggles block and unblock from the blacklist, and onMenuItem maps item ids to requests or
 * screens. The admin subclasses chain the static admin handler ahead of onMenuItem.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ixtefen.gamecenter.buddies.BlackList;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyRemove$Builder;
import com.ixtefen.gamecenter.protocol.group.C2S.AdminActionKick$Builder;
import com.ixtefen.gamecenter.ui.findbuddies.GGAddBuddiesActivity;
import com.ixtefen.gxx.tag.settag.GGSetTagsActivity_;
import com.ixtefen.gas.R;

/**
 * What a profile offers for its user: the menu, and what its items do (add or remove the buddy,
 * block or unblock the user, set the buddy's tags; a group admin also removes the user from the
 * group). The server's answers come back through the buddy list and the blacklist.
 */
abstract class ProfilePresenter {
    /**
     * Used for every request; the remove and kick messages narrow it to int.
     */
    final long userId;
    final String name;

    ProfilePresenter(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    abstract int getMenuResId();

    /** Block shows for a user who is not blocked, unblock for one who is. */
    void prepareMenu(Menu menu) {
        boolean blocked = BlackList.getInstance().isBlocked(userId);
        MenuItem block = menu.findItem(R.id.action_block);
        MenuItem unblock = menu.findItem(R.id.action_unblock);
        // A menu that lacks either item is left as it is, so the two are only ever toggled
        // together.
        if (block != null && unblock != null) {
            block.setVisible(!blocked);
            unblock.setVisible(blocked);
        }
    }

    boolean onMenuItem(MenuItem item, Activity activity) {
        int id = item.getItemId();
        if (id == R.id.action_add_buddy) {
            activity.startActivity(new Intent(activity, GGAddBuddiesActivity.class).putExtra("KEY_USER_ID", userId)
                    .putExtra("KEY_USER_NAME", name));
        } else if (id == R.id.action_remove_buddy) {
            // The buddy list is refreshed right after the removal is sent, without waiting for an
            // answer.
            TcpRequest.sendMessage(new BuddyRemove$Builder().buddyId((int) userId).build());
            BuddyManager.getInstance().refresh();
        } else if (id == R.id.action_block) {
            // Blocking also refreshes the buddy list; unblocking does not.
            BlackList.getInstance().block(userId);
            BuddyManager.getInstance().refresh();
        } else if (id == R.id.action_unblock) {
            BlackList.getInstance().unblock(userId);
        } else if (id == R.id.action_set_tags) {
            GGSetTagsActivity_.builder(activity).setUserId(userId).start();
        } else {
            // Unknown ids return false, so callers that chain handlers know the item was not
            // handled.
            return false;
        }
        return true;
    }

    /** A group admin removes the user from the group, and the profile closes. */
    static boolean onAdminMenuItem(MenuItem item, Activity activity, long userId, int groupId) {
        if (item.getItemId() != R.id.action_remove_from_group) {
            return false;
        }
        // The kick request carries the group, the member id narrowed to int and sub-command 0; the
        // profile finishes without waiting for an answer.
        TcpRequest.sendMessage(new AdminActionKick$Builder().groupId(groupId).memberId((int) userId).subCommand(0).build());
        activity.finish();
        return true;
    }
}
