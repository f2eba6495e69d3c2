/*
 * Picks the name shown for a user from the remark in the store, then the user's own name, then the
 * id.
 */
package com.ixtefen.gxx.base.util;

import android.text.TextUtils;

import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.database.model.Buddy;
import com.ixtefen.gxx.database.model.BuddyCache;

/**
 * The name shown for a user: the name the signed-in user gave, else the user's own, else the id.
 */
public final class NameResolver {
    private NameResolver() {
    }

    /**
     * Empty strings count as missing, so with no remark and an empty name user 42 shows as "42".
     */
    public static String resolveName(RequestContext context, long userId, BuddyCache cache, Buddy buddy) {
        if (cache != null && !TextUtils.isEmpty(cache.getRemark())) {
            return cache.getRemark();
        }
        if (buddy != null && !TextUtils.isEmpty(buddy.getName())) {
            return buddy.getName();
        }
        return String.valueOf(userId);
    }
}
