package com.ixtefen.gxx.tag.settag.request;

import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.tag.protocol.TagList;
import com.ixtefen.gxx.tag.protocol.TagListQuery;
import com.ixtefen.gxx.tag.protocol.TagRecord;
import com.ixtefen.gxx.tag.settag.SelectableTag;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The signed-in user's tags from the server, those that the user of userId is under selected.
 */
public class LoadTagsRequest extends ApiRequest<List<SelectableTag>> {
    private final long userId;

    public LoadTagsRequest(long userId) {
        this.userId = userId;
    }

    @Override
    public Observable<List<SelectableTag>> execute(RequestContext context) {
        return context.service.query(new TagListQuery.Builder().userId(userId).build(), TagList.class)
                .map(new Func1<TagList, List<SelectableTag>>() {
                    @Override
                    public List<SelectableTag> call(TagList list) {
                        List<SelectableTag> tags = new ArrayList<SelectableTag>();
                        for (TagRecord record : list.tags) {
                            SelectableTag tag = new SelectableTag(record.tagId);
                            tag.name = record.name;
                            tag.selected = record.selected != null && record.selected != 0;
                            tags.add(tag);
                        }
                        return tags;
                    }
                });
    }
}
