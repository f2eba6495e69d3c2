/*
 * Singleton block list. block and unblock only send requests; the list changes when the server's
 * BuddyBlockResponse arrives, through the handler added in the constructor. The list lives as one
 * comma-separated ConfigInfo row under "blacklist" in the current account's database. update reads
 * that row, adds or removes the id, writes it back and posts "blacklist_updated" with the id.
 */
package com.ixtefen.gamecenter.buddies;

import android.text.TextUtils;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.model.ConfigInfo;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyBlock$Builder;
import com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyUnblock$Builder;
import com.ixtefen.gamecenter.protocol.buddy.S2C.BuddyBlockResponse;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The users the signed-in user blocked: blocking and unblocking go to the server, whose answers
 * (BuddyBlockResponse) are kept in the account's database ("blacklist") and announced with
 * "blacklist_updated".
 */
public final class BlackList {
    static final String KEY = "blacklist";
    private static BlackList instance;

    private BlackList() {
        NetworkState.getInstance().addHandler(BuddyBlockResponse.class, new MessageHandler<BuddyBlockResponse>() {
            @Override
            public void onMessage(BuddyBlockResponse message) {
                if (message.buddyId != null) {
                    // A null or zero blocked value counts as unblocked; a response without a buddy
                    // id is ignored.
                    update(message.buddyId.longValue(), message.blocked != null && message.blocked > 0);
                }
            }
        });
    }

    public static synchronized BlackList getInstance() {
        if (instance == null) {
            instance = new BlackList();
        }
        return instance;
    }

    public void block(long userId) {
        // The int cast keeps only the low 32 bits of the user id.
        TcpRequest.sendMessage(new BuddyBlock$Builder().buddyId((int) userId).build());
    }

    public void unblock(long userId) {
        TcpRequest.sendMessage(new BuddyUnblock$Builder().buddyId((int) userId).build());
    }

    /** The blocked users, in the order they were blocked. */
    public synchronized List<Long> getUserIds() {
        List<Long> ids = new ArrayList<Long>();
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        // With no account database open, the helper is null and the list is empty.
        ConfigInfo stored = helper == null ? null : helper.getConfigInfoDao().queryForId(KEY);
        if (stored != null && !TextUtils.isEmpty(stored.value)) {
            for (String id : stored.value.split(",")) {
                // Stored text "12,34" gives the list [12, 34].
                ids.add(Long.valueOf(id));
            }
        }
        return ids;
    }

    public boolean isBlocked(long userId) {
        // Every call reads and parses the stored row again; no list is cached.
        return getUserIds().contains(userId);
    }

    synchronized void update(long userId, boolean blocked) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper == null) {
            // Without an open account database, the answer is dropped and no event is posted.
            return;
        }
        // The LinkedHashSet keeps the stored order and drops duplicates, so blocking an id twice
        // stores it once: stored "12,34" plus 56 gives "12,34,56", and removing 12 then gives
        // "34,56".
        Set<Long> ids = new LinkedHashSet<Long>(getUserIds());
        if (blocked) {
            ids.add(userId);
        } else {
            ids.remove(userId);
        }
        ConfigInfo stored = new ConfigInfo();
        stored.key = KEY;
        stored.value = TextUtils.join(",", ids);
        helper.getConfigInfoDao().createOrUpdate(stored);
        EventBus.getInstance().post("blacklist_updated", userId);
    }
}
