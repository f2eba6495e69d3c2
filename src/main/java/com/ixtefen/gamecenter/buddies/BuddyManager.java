/*
 * Keeps the signed-in user's buddy list in step with the server. A singleton registers network
 * handlers on first use, writes what the server sends into the account database, mirrors the
 * buddies in an in-memory map, and posts events so screens can redraw. A buddy list answer
 * replaces all stored buddies and then asks for the users' profiles; the profile answer stores
 * each user and posts "buddy_updated" again. Presence changes and newly added buddies update one
 * entry in place. Reads of the map fill it from the database when it is empty.
 */
package com.ixtefen.gamecenter.buddies;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.model.CategoryInfo;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.BuddyAddRequest;
import com.ixtefen.gamecenter.protocol.BuddyNewAdd;
import com.ixtefen.gamecenter.protocol.buddy.BuddyCategoryGetListResponse;
import com.ixtefen.gamecenter.protocol.buddy.BuddyCategoryListRequest$Builder;
import com.ixtefen.gamecenter.protocol.buddy.BuddyListResponse;
import com.ixtefen.gamecenter.protocol.buddy.ClientBuddyInfo;
import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.gamecenter.protocol.user.S2C.UserChangeStatus;
import com.ixtefen.gamecenter.protocol.user.UserInfoListQuery$Builder;
import com.ixtefen.gamecenter.protocol.user.UserInfoListResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's buddies: kept in the account database and in memory. refresh() asks the
 * server for the categories and the buddy list; the answers (and the server's presence and new
 * buddy messages) are stored here and announced with "buddy_updated". An incoming buddy request
 * is posted as "add_buddy".
 */
public final class BuddyManager {
    /** Client type of UserChangeStatus for the mobile client; other types are the PC client. */
    static final int CLIENT_MOBILE = 2;
    private static BuddyManager instance;
    /**
     * Buddies keyed by user id, in the order they were put, so lists built from it follow database
     * or server order. Every method that reads or writes it is synchronized on the manager. An
     * empty map is taken to mean the buddies are not loaded yet.
     */
    private final Map<Long, BuddyInfo> buddies = new LinkedHashMap<Long, BuddyInfo>();

    /**
     * Routes six server message types into this manager; each handler only forwards to a method
     * below or to the event bus.
     */
    private BuddyManager() {
        NetworkState network = NetworkState.getInstance();
        network.addHandler(BuddyCategoryGetListResponse.class, new MessageHandler<BuddyCategoryGetListResponse>() {
            @Override
            public void onMessage(BuddyCategoryGetListResponse message) {
                storeCategories(message.Categories);
            }
        });
        network.addHandler(BuddyListResponse.class, new MessageHandler<BuddyListResponse>() {
            @Override
            public void onMessage(BuddyListResponse message) {
                storeBuddies(message.buddies);
            }
        });
        network.addHandler(UserInfoListResponse.class, new MessageHandler<UserInfoListResponse>() {
            @Override
            public void onMessage(UserInfoListResponse message) {
                // A response without a list stores nothing, but the event below is still posted.
                if (message.UserInfoList != null) {
                    for (ClientUserInfo user : message.UserInfoList) {
                        storeUser(user);
                    }
                }
                // A second "buddy_updated" after the one storeBuddies posts; this one comes once
                // names and avatars are in the database.
                EventBus.getInstance().post("buddy_updated", null);
            }
        });
        network.addHandler(UserChangeStatus.class, new MessageHandler<UserChangeStatus>() {
            @Override
            public void onMessage(UserChangeStatus message) {
                changeStatus(message.userId, message.status, message.client);
            }
        });
        network.addHandler(BuddyNewAdd.class, new MessageHandler<BuddyNewAdd>() {
            @Override
            public void onMessage(BuddyNewAdd message) {
                addBuddy(message);
            }
        });
        network.addHandler(BuddyAddRequest.class, new MessageHandler<BuddyAddRequest>() {
            @Override
            public void onMessage(BuddyAddRequest message) {
                // The request is not stored; whoever listens for "add_buddy" receives the message
                // itself.
                EventBus.getInstance().post("add_buddy", message);
            }
        });
    }

    /**
     * Synchronized so two threads can't both see null, build two managers and register every
     * handler twice; the handlers exist only from the first call on.
     */
    public static synchronized BuddyManager getInstance() {
        if (instance == null) {
            instance = new BuddyManager();
        }
        return instance;
    }

    /** Asks the server for the categories and the buddy list: one request, answered with both. */
    public void refresh() {
        TcpRequest.sendMessage(new BuddyCategoryListRequest$Builder().Version(0).build());
    }

    /** Reads the buddies of the open account database into memory. */
    public synchronized void loadBuddies() {
        // Clearing first makes this a full reload, so buddies gone from the database also vanish
        // from memory. With no open database the map stays empty.
        buddies.clear();
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper != null) {
            for (BuddyInfo buddy : helper.getBuddyDao().queryForAll()) {
                buddies.put(buddy.userId, buddy);
            }
        }
    }

    /** Adds every buddy to the list, reading them from the database first when none is loaded. */
    public synchronized void loadBuddies(List<BuddyInfo> list) {
        // An account that really has no buddies keeps the map empty, so each call reads the
        // database again.
        if (buddies.isEmpty()) {
            loadBuddies();
        }
        // Appends; the caller's list is not cleared, so entries already in it stay.
        list.addAll(buddies.values());
    }

    /** The buddy with that user id, or null when the user is no buddy. */
    public synchronized BuddyInfo getBuddy(Long userId) {
        // Same lazy load as loadBuddies(list): an empty map is filled from the database before the
        // lookup.
        if (buddies.isEmpty()) {
            loadBuddies();
        }
        return buddies.get(userId);
    }

    public boolean isBuddy(long userId) {
        // The long is boxed to match the map's Long keys; the lookup may load the database.
        return getBuddy(userId) != null;
    }

    /** The category with that id, or null. */
    public static CategoryInfo getCategory(Integer categoryId) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        // No open database or a null id gives null without any query.
        return helper == null || categoryId == null ? null : helper.getCategoryDao().getById(categoryId);
    }

    /** Keeps the user's record (name, display name, avatar). */
    public static void storeUser(ClientUserInfo user) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper == null || user == null || user.user_id == null) {
            return;
        }
        AvatarLoader record = new AvatarLoader();
        record.userId = user.user_id;
        record.name = user.Name;
        record.displayName = user.DisplayName;
        record.avatar = user.Avatar == null ? 0 : user.Avatar;
        // Version is stored as at least 1: null or 0 becomes 1, 5 stays 5. A missing avatar is
        // stored as 0.
        record.version = user.Version == null ? 1 : Math.max(1, user.Version);
        helper.getUserDao().createOrUpdate(record);
    }

    /**
     * Makes the stored categories match the server's list: each sent category is written, then any
     * stored category whose id was not sent is deleted. Example: stored ids 1, 2, 3 and sent ids
     * 1, 3 leave 1 and 3 with the names sent. A null list changes nothing, while an empty list
     * deletes every category.
     */
    void storeCategories(List<com.ixtefen.gamecenter.protocol.buddy.CategoryInfo> categories) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper == null || categories == null) {
            return;
        }
        List<Integer> kept = new ArrayList<Integer>();
        for (com.ixtefen.gamecenter.protocol.buddy.CategoryInfo sent : categories) {
            CategoryInfo category = new CategoryInfo();
            category.id = sent.CategoryId;
            category.name = sent.Name;
            helper.getCategoryDao().createOrUpdate(category);
            kept.add(category.id);
        }
        // Runs after the writes, so every category just sent is in kept and survives.
        for (CategoryInfo category : helper.getCategoryDao().getAll()) {
            if (!kept.contains(category.id)) {
                helper.getCategoryDao().delete(category);
            }
        }
    }

    /**
     * Replaces the whole buddy list with the server's: database rows and the map are emptied, then
     * each sent buddy is written to both, with a missing category or status stored as 0. A null or
     * empty list leaves no buddies and sends no profile query.
     */
    synchronized void storeBuddies(List<ClientBuddyInfo> list) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper == null) {
            return;
        }
        // Deleting everything first means buddies removed on the server disappear locally as well.
        helper.getBuddyDao().delete(helper.getBuddyDao().queryForAll());
        buddies.clear();
        List<Integer> ids = new ArrayList<Integer>();
        if (list != null) {
            for (ClientBuddyInfo sent : list) {
                BuddyInfo buddy = new BuddyInfo();
                buddy.userId = sent.user_id;
                buddy.categoryId = sent.cat_id == null ? 0 : sent.cat_id;
                buddy.pcStatus = sent.PcStatus == null ? 0 : sent.PcStatus;
                buddy.mobileStatus = sent.MobileStatus == null ? 0 : sent.MobileStatus;
                helper.getBuddyDao().createOrUpdate(buddy);
                buddies.put(buddy.userId, buddy);
                // User ids go into the profile query as int, narrowed from the long.
                ids.add((int) buddy.userId);
            }
        }
        // Posted before the profile query is even sent; the UserInfoListResponse handler posts
        // again once the profiles are stored.
        EventBus.getInstance().post("buddy_updated", null);
        if (!ids.isEmpty()) {
            TcpRequest.sendMessage(new UserInfoListQuery$Builder().packetVersion(0).userIds(ids).build());
        }
    }

    /**
     * Sets one presence field of a buddy: client 2 (CLIENT_MOBILE) sets mobileStatus, any other or
     * a null client sets pcStatus, and a null status counts as 0. A null id or a user who is no
     * buddy is ignored. Example: client 2 with status 1 changes only mobileStatus, to 1. The
     * changed buddy is saved and posted as the event's data.
     */
    synchronized void changeStatus(Integer userId, Integer status, Integer client) {
        // getBuddy takes the same monitor again, which Java allows for synchronized methods on one
        // object; it may also load the database.
        BuddyInfo buddy = userId == null ? null : getBuddy(userId.longValue());
        if (buddy == null) {
            return;
        }
        int value = status == null ? 0 : status;
        // The null check keeps the unboxing in the comparison from throwing.
        if (client != null && client == CLIENT_MOBILE) {
            buddy.mobileStatus = value;
        } else {
            buddy.pcStatus = value;
        }
        BBDatabaseHelper.getInstance().getBuddyDao().createOrUpdate(buddy);
        EventBus.getInstance().post("buddy_updated", buddy);
    }

    /**
     * Stores one buddy the server reports as newly added, in both the database and the map, asks
     * for its profile and posts the event with the buddy. An existing user id is overwritten, not
     * duplicated.
     */
    synchronized void addBuddy(BuddyNewAdd message) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper == null || message.buddyId == null) {
            return;
        }
        // Fill the map before adding; otherwise it would hold only the new buddy, count as loaded,
        // and later reads would never see the stored buddies.
        if (buddies.isEmpty()) {
            loadBuddies();
        }
        BuddyInfo buddy = new BuddyInfo();
        buddy.userId = message.buddyId;
        buddy.categoryId = message.categoryId == null ? 0 : message.categoryId;
        buddy.pcStatus = message.pcStatus == null ? 0 : message.pcStatus;
        buddy.mobileStatus = message.mobileStatus == null ? 0 : message.mobileStatus;
        helper.getBuddyDao().createOrUpdate(buddy);
        buddies.put(buddy.userId, buddy);
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(message.buddyId);
        // Same profile query as storeBuddies, for a single id; its answer posts "buddy_updated"
        // again.
        TcpRequest.sendMessage(new UserInfoListQuery$Builder().packetVersion(0).userIds(ids).build());
        EventBus.getInstance().post("buddy_updated", buddy);
    }
}
