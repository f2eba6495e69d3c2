/*
 * Orders buddies for display and supplies the shown name that both buddy lists use.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.model.BuddyInfo;

import java.util.Comparator;

/**
 * Online buddies first, then by shown name (ignoring case), then by user id.
 */
public class ContactComparator implements Comparator<BuddyInfo> {
    @Override
    public int compare(BuddyInfo lhs, BuddyInfo rhs) {
        if (lhs.isOnline() != rhs.isOnline()) {
            return lhs.isOnline() ? -1 : 1;
        }
        int byName = nameOf(lhs).compareToIgnoreCase(nameOf(rhs));
        // The user id breaks ties between equal names, so two buddies with the same name still get
        // a stable order.
        return byName != 0 ? byName : Long.compare(lhs.userId, rhs.userId);
    }

    public static String nameOf(BuddyInfo buddy) {
        AvatarLoader user = buddy.getUserInfo();
        String name = user == null ? null : user.getNameByConvention();
        // Falls back to the user id as text, such as "12345", when no user info or no name is
        // known.
        return name == null ? String.valueOf(buddy.userId) : name;
    }
}
