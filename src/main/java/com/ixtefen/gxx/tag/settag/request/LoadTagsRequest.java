/*
 * Loads the signed-in user's tags and keeps the result current. changes emits once on subscription
 * and again for every tag event. Each emission moves to the io scheduler and becomes a
 * TagListQuery through concatMap, and every TagList reply becomes a fresh list of SelectableTag.
 * The stream never completes on its own, and unsubscribing removes the event listeners.
 */
package com.ixtefen.gxx.tag.settag.request;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.tag.protocol.TagList;
import com.ixtefen.gxx.tag.protocol.TagListQuery;
import com.ixtefen.gxx.tag.protocol.TagRecord;
import com.ixtefen.gxx.tag.settag.SelectableTag;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * The signed-in user's tags from the server, those that the user of userId is under selected; told
 * again each time the user's tags change ("tag_created", "tag_deleted"), while subscribed.
 */
public class LoadTagsRequest extends ApiRequest<List<SelectableTag>> {
    /**
     * Registration and cleanup both walk this same array, so every registered event is also
     * unregistered.
     */
    private static final String[] CHANGES = {"tag_created", "tag_deleted"};
    private final long userId;

    public LoadTagsRequest(long userId) {
        this.userId = userId;
    }

    @Override
    public Observable<List<SelectableTag>> execute(final RequestContext context) {
        // the changes come on the main thread; the query goes out on the network's
        return changes().observeOn(Schedulers.io()).concatMap(new Func1<Object, Observable<TagList>>() {
                    @Override
                    public Observable<TagList> call(Object change) {
                        // The event payload is ignored, so every change sends the same query.
                        // concatMap starts the next query only after the previous one completes,
                        // so a burst of events yields queries in order and their replies never
                        // overtake each other.
                        return context.service.query(new TagListQuery.Builder().userId(userId).build(), TagList.class);
                    }
                })
                .map(new Func1<TagList, List<SelectableTag>>() {
                    @Override
                    public List<SelectableTag> call(TagList list) {
                        // A new list is built for every reply, so a subscriber keeping the
                        // previous list does not see it change.
                        List<SelectableTag> tags = new ArrayList<SelectableTag>();
                        for (TagRecord record : list.tags) {
                            SelectableTag tag = new SelectableTag(record.tagId);
                            tag.name = record.name;
                            // Null or 0 gives false; selected 1 gives true.
                            tag.selected = record.selected != null && record.selected != 0;
                            tags.add(tag);
                        }
                        return tags;
                    }
                });
    }

    /** One at once, then one at each change of the user's tags, until unsubscribed. */
    private static Observable<Object> changes() {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // One listener instance serves both events, so unregister can remove exactly what
                // register added.
                final EventListener listener = new EventListener() {
                    @Override
                    public void onEvent(Object data) {
                        subscriber.onNext(data);
                    }
                };
                for (String change : CHANGES) {
                    EventBus.getInstance().register(change, listener);
                }
                // The cleanup is attached before the first emission, so unsubscribing inside that
                // onNext still unregisters. Because registration comes first, a change that
                // arrives while the first query runs still triggers another load.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        for (String change : CHANGES) {
                            EventBus.getInstance().unregister(change, listener);
                        }
                    }
                }));
                // The null value is only the initial trigger; the query never reads it.
                subscriber.onNext(null);
            }
        });
    }
}
