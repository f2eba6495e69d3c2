/*
 * A mapper that returns the buddy's user id as its Long, with no narrowing, unlike
 * BuddyIdExtractor.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import com.ixtefen.gamecenter.common.CollectionUtils;
import com.ixtefen.gamecenter.ui.contacts.model.BuddyItem;

/**
 * A picked buddy's user id.
 */
final class UserIdExtractor implements CollectionUtils.Mapper<BuddyItem, Long> {
    UserIdExtractor(BTChatCreateView view) {
    }

    @Override
    public Long map(BuddyItem item) {
        return item.getBuddy().getUserId();
    }
}
