/*
 * Turns a list of images into the list of their forum URLs. Each local file is uploaded as a
 * multipart part with the user agent and session key, and a web address passes through unchanged.
 * concatMap handles one image at a time in the list's order, and toList emits the whole result
 * once every image is done. Any failed upload or error answer ends the request with that error and
 * no partial list.
 */
package com.ixtefen.gxx.game.forum;

import com.ixtefen.gamecenter.util.UserAgentUtils;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.game.ForumHttpAPIService;
import com.ixtefen.gxx.protocol.gson.forum.ImageUploadResponse;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Func1;

/**
 * Uploads images to the forum service (api/image/upload/), one after the other, and gives the URLs
 * the service keeps them under, in the same order. An image that is already a web address is
 * kept as it is. An answer with an error fails the request.
 */
public class ForumImageUploadRequest extends ApiRequest<List<String>> {
    private final List<String> images;
    private final String sessionKey;

    public ForumImageUploadRequest(List<String> images, String sessionKey) {
        this.images = images;
        this.sessionKey = sessionKey;
    }

    @Override
    public Observable<List<String>> execute(RequestContext context) {
        // concatMap subscribes to the next upload only after the previous one completes, which
        // keeps the URLs in the input order.
        return Observable.from(images).concatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String image) {
                return upload(image);
            }
        }).toList();
    }

    private Observable<String> upload(String image) {
        if (image.startsWith("http://") || image.startsWith("https://")) {
            return Observable.just(image);
        }
        File file = new File(image.startsWith("file://") ? image.substring("file://".length()) : image);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        return ForumHttpAPIService.forumApi.getService().forumImageUpload(userAgent(), sessionKey, part)
                .map(new Func1<ImageUploadResponse, String>() {
                    @Override
                    public String call(ImageUploadResponse response) {
                        if (response.error != null || response.result == null) {
                            // Throwing inside map makes RxJava end the stream with this error.
                            throw new ForumError(response.error);
                        }
                        return response.result.image_url;
                    }
                });
    }

    static String userAgent() {
        return UserAgentUtils.getUserAgent("Forum");
    }

    /** An error the forum service answered ("error_..."). */
    public static class ForumError extends RuntimeException {
        public ForumError(String error) {
            // An answer with no error text is reported as "error_unknown".
            super(error == null ? "error_unknown" : error);
        }
    }
}
