/*
 * A mapper from a buddy item to its user id as an Integer, taken from the buddy's Long id with
 * intValue.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import com.ixtefen.gamecenter.common.CollectionUtils;
import com.ixtefen.gamecenter.ui.contacts.model.BuddyItem;

/**
 * A picked buddy's id, as the wire's member lists take it.
 */
final class BuddyIdExtractor implements CollectionUtils.Mapper<BuddyItem, Integer> {
    BuddyIdExtractor(BTChatCreateView view) {
    }

    @Override
    public Integer map(BuddyItem item) {
        return item.getBuddy().getUserId().intValue();
    }
}
