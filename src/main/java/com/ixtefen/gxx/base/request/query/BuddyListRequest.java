/*
 * Builds one row per user id inside a query on the USER store: each user record comes from the
 * app's database helper, its name and avatar go into a Buddy, and the user's BuddyCache from the
 * store goes with it to convert. The rows follow the set's iteration order, and an unknown user
 * still gets a row, with a null Buddy.
 */
package com.ixtefen.gxx.base.request.query;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gxx.base.data.DataStore;
import com.ixtefen.gxx.base.data.RealmTask;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.database.model.Buddy;
import com.ixtefen.gxx.database.model.BuddyCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import rx.Observable;

/**
 * Reads the users of the ids (from the account's stored user records, with the names the user gave
 * them from the local store) and turns each into a row of the caller's list with convert().
 */
public abstract class BuddyListRequest<T> extends ApiRequest<List<T>> {
    /**
     * Read afresh on every subscription; the row order is the order this set iterates in.
     */
    private final Set<Long> userIds;

    public BuddyListRequest(Set<Long> userIds) {
        this.userIds = userIds;
    }

    protected abstract T convert(RequestContext context, long userId, Buddy buddy, BuddyCache cache);

    @Override
    public Observable<List<T>> execute(final RequestContext context) {
        return context.store.query(DataStore.USER, new RealmTask<List<T>>() {
            @Override
            public List<T> run(Realm realm) {
                List<T> rows = new ArrayList<T>();
                for (Long userId : userIds) {
                    // One database lookup per id, run on the subscribing thread inside the store
                    // query.
                    AvatarLoader user = BBDatabaseHelper.getInstance().getUserDao().queryById(userId);
                    Buddy buddy = user == null ? null : new Buddy(userId, user.getNameByConvention(), user.avatar);
                    // The cache is null when the store has no BuddyCache for the user, so convert
                    // must take a null cache as well as a null buddy.
                    rows.add(convert(context, userId, buddy, realm.where(BuddyCache.class).equalTo("userId", userId).findFirst()));
                }
                return rows;
            }
        });
    }
}
