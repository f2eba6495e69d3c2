/*
 * Mirrors a tag change into the USER store first and only then announces it on the app's event
 * bus, so listeners that reload from the store already see the change.
 */
package com.ixtefen.gxx.base.data.event;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gxx.base.data.DataStore;
import com.ixtefen.gxx.database.model.TagEntry;
import com.ixtefen.gxx.database.model.TagInfo;

import io.realm.Realm;

/**
 * After a tag change that the server took: updates the local store and posts "tag_changed" (with
 * the tag id) or "tag_deleted".
 */
public class TagEventBroadcaster {
    private final DataStore store;

    public TagEventBroadcaster(DataStore store) {
        this.store = store;
    }

    /** A buddy was put under a tag. */
    public void notifyTagChanged(long tagId, long buddyId) {
        Realm realm = store.realm(DataStore.USER);
        // Adds the pair only if it is not there yet, so repeated calls for the same tag and buddy
        // leave one entry; the event is posted either way.
        if (realm.where(TagEntry.class).equalTo("tagId", tagId).equalTo("buddyId", buddyId).findFirst() == null) {
            realm.copyToRealm(new TagEntry(tagId, buddyId));
        }
        EventBus.getInstance().post("tag_changed", tagId);
    }

    public void notifyTagDeleted(long tagId) {
        Realm realm = store.realm(DataStore.USER);
        // Removes the tag's buddy entries and then its record; with no such tag both deletes match
        // nothing and the event is still posted.
        realm.where(TagEntry.class).equalTo("tagId", tagId).findAll().deleteAllFromRealm();
        realm.where(TagInfo.class).equalTo("id", tagId).findAll().deleteAllFromRealm();
        EventBus.getInstance().post("tag_deleted", tagId);
    }
}
