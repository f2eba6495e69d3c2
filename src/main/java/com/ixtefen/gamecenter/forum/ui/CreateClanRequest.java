/*
 * Sends a clan creation request as JSON to the forum service. The blocking HTTP call sits inside
 * fromCallable, so it runs on whatever scheduler the subscriber chooses. A reply with no error and
 * with a result object emits that object as JSON text. Any other reply fails with a ForumError
 * carrying the service's error text.
 */
package com.ixtefen.gamecenter.forum.ui;

import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.util.UserAgentUtils;
import com.ixtefen.gxx.base.request.ApiRequest;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.game.ForumHttpAPIService;
import com.ixtefen.gxx.game.forum.ForumImageUploadRequest;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * Creates a clan at the forum service (api/clan/create/, {name, description, region}); gives the
 * service's result (the clan, JSON), or fails with the error it answered.
 */
final class CreateClanRequest extends ApiRequest<String> {
    private final String name;
    private final String description;
    private final String region;
    /**
     * Sent as the whole value of the Cookie header.
     */
    private final String sessionKey;

    CreateClanRequest(String name, String description, String region, String sessionKey) {
        this.name = name;
        this.description = description;
        this.region = region;
        this.sessionKey = sessionKey;
    }

    @Override
    public Observable<String> execute(RequestContext context) {
        // Nothing is sent until subscription, and each subscription sends a new request.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                JSONObject body = new JSONObject().put("name", name).put("description", description).put("region", region);
                Request request = new Request.Builder().url(ForumHttpAPIService.forumApi.getBaseUrl() + "api/clan/create/")
                        .header("User-Agent", UserAgentUtils.getUserAgent("Forum")).header("Cookie", sessionKey)
                        .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
                Response response = HttpClient.getInstance().newCall(request).execute();
                try {
                    // A body that is not JSON throws here and ends the Observable with that
                    // exception; the finally block still closes the response.
                    JSONObject answer = new JSONObject(response.body().string());
                    // isNull is true both for a missing key and for JSON null. So {"result":
                    // {...}} passes, while {"error": "x"} or a reply without a result fails.
                    if (!answer.isNull("error") || answer.optJSONObject("result") == null) {
                        // When the service sent no error text, the ForumError gets null.
                        throw new ForumImageUploadRequest.ForumError(answer.optString("error", null));
                    }
                    return answer.getJSONObject("result").toString();
                } finally {
                    // Closing releases the response whether parsing succeeded or threw.
                    response.close();
                }
            }
        });
    }
}
