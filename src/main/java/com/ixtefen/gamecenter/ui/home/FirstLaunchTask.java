/*
 * Callable that reports whether the recent chat list is null or empty; the callback then decides
 * whether to show the hint.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.manager.RecentChatManager;
import com.ixtefen.gamecenter.model.RecentInfo;

import java.util.List;
import java.util.concurrent.Callable;

/** At the first launch: whether the account has no chats yet (then the tab shows its hint). */
final class FirstLaunchTask implements Callable<Boolean> {
    FirstLaunchTask(GGChatTabFragment fragment) {
    }

    @Override
    public Boolean call() {
        List<RecentInfo> recent = RecentChatManager.getInstance().getRecentList();
        // A null list counts the same as no chats.
        return recent == null || recent.isEmpty();
    }
}
