package com.ixtefen.gxx.base.request.query;

import com.ixtefen.gxx.base.data.DataStore;
import com.ixtefen.gxx.base.data.RealmTask;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.database.model.TagInfo;

import io.realm.ao;
import rx.Observable;

/**
 * The stored record of a tag, or null.
 */
public class LoadTagInfoRequest extends ApiRequest<TagInfo> {
    private final long tagId;

    public LoadTagInfoRequest(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public Observable<TagInfo> execute(RequestContext context) {
        return context.store.query(DataStore.USER, new RealmTask<TagInfo>() {
            @Override
            public TagInfo run(ao realm) {
                return realm.a(TagInfo.class).a("id", tagId).d();
            }
        });
    }
}
