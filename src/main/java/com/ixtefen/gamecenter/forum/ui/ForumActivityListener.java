/*
 * Handles the image picker's result for the forum tab. A cancel posts an "error_cancelled" result
 * at once. Otherwise the picked images replace the fragment's selection and are uploaded with the
 * user's session key. The outcome is posted under "forum_upload_image_result", either as the URL
 * list or as an "error_upload" error with the failure's message.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.util.ResultJsonUtil;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.game.forum.ForumImageUploadRequest;
import com.ixtefen.gxx.game.forum.ForumImages;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Takes the images the user picked for the page and uploads them to the forum service; the
 * outcome is posted as "forum_upload_image_result": {"image_urls": [...]} or an error.
 */
final class ForumActivityListener implements com.ixtefen.gamecenter.ui.base.ChatActivityListener {
    private final GGForumTabFragment fragment;

    ForumActivityListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            EventBus.getInstance().post("forum_upload_image_result", ResultJsonUtil.buildError("error_cancelled", ""));
            return;
        }
        List<String> images = ForumImages.picked(data);
        // The selection is replaced, not appended to, and it is set before the upload, so it holds
        // the picks even when the upload fails.
        fragment.selectedItems.clear();
        fragment.selectedItems.addAll(images);
        new ForumImageUploadRequest(images, AppState.getInstance().getSessionKey()).execute(RequestContext.app())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> urls) {
                        // An empty URL list still posts {"image_urls":[]}.
                        JSONObject result = new JSONObject();
                        try {
                            result.put("image_urls", new JSONArray(urls));
                        } catch (Exception e) {
                            // a list of strings
                        }
                        EventBus.getInstance().post("forum_upload_image_result", result.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getInstance().post("forum_upload_image_result", ResultJsonUtil.buildError("error_upload", e.getMessage()));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
