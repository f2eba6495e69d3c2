/*
 * Saves a forum thread as a chain of two service calls: first the image upload, then a create or
 * an update of the thread. The uploaded addresses, the link and the videos are packed into one
 * JSON attachments string on the given ThreadData before it is sent. That same ThreadData object
 * is changed in place and is what the observable emits, with a new id on create. A service error,
 * or a missing result, surfaces as ForumImageUploadRequest.ForumError through the observable's
 * error path.
 */
package com.ixtefen.gxx.game.forum;

import com.google.gson.Gson;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.game.ForumHttpAPIService;
import com.ixtefen.gxx.protocol.gson.forum.AttachmentData;
import com.ixtefen.gxx.protocol.gson.forum.CreateThreadResponse;
import com.ixtefen.gxx.protocol.gson.forum.ThreadData;
import com.ixtefen.gxx.protocol.gson.forum.UpdateThreadResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Saves a thread through the forum service: uploads its images first (ForumImageUploadRequest),
 * then creates the thread (thread id 0, api/thread/info/create/) or updates it
 * (api/thread/info/update/) with its images, link and videos as the attachments. Gives the thread
 * as saved, with its id.
 */
public class ForumThreadRequest extends ApiRequest<ThreadData> {
    private final ThreadData thread;
    private final List<String> images;
    private final String link;
    private final List<String> videos;
    private final String sessionKey;

    public ForumThreadRequest(ThreadData thread, List<String> images, String link, List<String> videos, String sessionKey) {
        this.thread = thread;
        // Null image and video lists become empty ones, so the loops in attachments never need a
        // null check.
        this.images = images == null ? new ArrayList<String>() : images;
        this.link = link;
        this.videos = videos == null ? new ArrayList<String>() : videos;
        this.sessionKey = sessionKey;
    }

    @Override
    public Observable<ThreadData> execute(RequestContext context) {
        // concatMap makes the thread call wait for the upload's list of addresses. An upload error
        // ends the chain, and then no thread request is made.
        return new ForumImageUploadRequest(images, sessionKey).execute(context)
                .concatMap(new Func1<List<String>, Observable<ThreadData>>() {
                    @Override
                    public Observable<ThreadData> call(List<String> imageUrls) {
                        // Overwrites any attachments already on the caller's ThreadData, so only
                        // what this request carries is saved.
                        thread.attachments = attachments(imageUrls);
                        // An id of 0 means the thread is not on the service yet. Any other id is
                        // sent as an update of that thread.
                        return thread.thread_id == 0 ? create() : update();
                    }
                });
    }

    private Observable<ThreadData> create() {
        return ForumHttpAPIService.forumApi.getService().forumCreateThread(ForumImageUploadRequest.userAgent(), sessionKey, thread)
                .map(new Func1<CreateThreadResponse, ThreadData>() {
                    @Override
                    public ThreadData call(CreateThreadResponse response) {
                        // Both cases are errors. With a null error field, the ForumError is built
                        // from null.
                        if (response.error != null || response.result == null) {
                            throw new ForumImageUploadRequest.ForumError(response.error);
                        }
                        // Copies the new id into the same object that went in, so the caller sees
                        // the saved id on the instance it built.
                        thread.thread_id = response.result.thread_id;
                        return thread;
                    }
                });
    }

    private Observable<ThreadData> update() {
        return ForumHttpAPIService.forumApi.getService().forumUpdateThread(ForumImageUploadRequest.userAgent(), sessionKey, thread)
                .map(new Func1<UpdateThreadResponse, ThreadData>() {
                    @Override
                    public ThreadData call(UpdateThreadResponse response) {
                        // the result's field holds the service's "status", 1 for a saved change
                        if (response.error != null || response.result == null || response.result.thread_id != 1) {
                            throw new ForumImageUploadRequest.ForumError(response.error);
                        }
                        return thread;
                    }
                });
    }

    /**
     * Order is images first, in upload order, then the link, then the videos. For example, two
     * uploaded images, the link "x" and no videos give a JSON array of three entries: image,
     * image, link.
     */
    private String attachments(List<String> imageUrls) {
        List<AttachmentData> attachments = new ArrayList<AttachmentData>();
        for (String url : imageUrls) {
            attachments.add(attachment("image", null, url));
        }
        // An empty or null link adds no entry, but every video string is added, even an empty one.
        if (link != null && link.length() > 0) {
            attachments.add(attachment("link", link, null));
        }
        for (String video : videos) {
            attachments.add(attachment("video", video, null));
        }
        return new Gson().toJson(attachments);
    }

    /**
     * Images carry their address in image_url, while links and videos carry theirs in link_url,
     * and the other field stays null.
     */
    private static AttachmentData attachment(String type, String linkUrl, String imageUrl) {
        AttachmentData attachment = new AttachmentData();
        attachment.type = type;
        attachment.link_url = linkUrl;
        attachment.image_url = imageUrl;
        return attachment;
    }
}
