/*
 * Retrofit description of three POST calls to a forum service: update a thread and create a thread
 * from a JSON body, and upload an image as multipart. Each call returns an RxJava Observable and
 * takes the caller's User-Agent and Cookie header values. The forumApi object supplies the base
 * url and the service class that a builder needs to create the client.
 */
package com.ixtefen.gxx.game;

import com.ixtefen.gxx.commons.config.AppEnvironment;
import com.ixtefen.gxx.commons.config.RegionUtils;
import com.ixtefen.gxx.network.api.ApiEndpoint;
import com.ixtefen.gxx.protocol.gson.forum.CreateThreadResponse;
import com.ixtefen.gxx.protocol.gson.forum.ImageUploadResponse;
import com.ixtefen.gxx.protocol.gson.forum.ThreadData;
import com.ixtefen.gxx.protocol.gson.forum.UpdateThreadResponse;

import java.util.Locale;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ForumHttpAPIService {

    static ApiEndpoint<ForumHttpAPIService> forumApi = new ApiEndpoint<ForumHttpAPIService>() {
        @Override
        public String getBaseUrl() {
            // Evaluated on every call. Test builds get a fixed host, and other builds get the
            // {region} placeholder replaced by the region lowercased with Locale.ROOT, so the
            // result does not depend on the device locale. Both urls end in "/", as Retrofit
            // requires for relative paths.
            return
                    AppEnvironment.isTestEnv()
                            ? "https://forumservice.test.apphost.example/"
                            : "https://forumservice{region}.apphost.example/".replace("{region}", RegionUtils.getRegion().toLowerCase(Locale.ROOT));
        }

        @Override
        public Class<ForumHttpAPIService> getServiceClass() {
            return ForumHttpAPIService.class;
        }
    };


    @POST("api/thread/info/update/")
    @Headers("Content-Type: application/json")
    Observable<UpdateThreadResponse> forumUpdateThread(@Header("User-Agent") String sysInfo,
                                                      @Header("Cookie") String sessionKey,
                                                      @Body ThreadData body);


    @POST("api/thread/info/create/")
    @Headers("Content-Type: application/json")
    Observable<CreateThreadResponse> forumCreateThread(@Header("User-Agent") String sysInfo,
                                                      @Header("Cookie") String sessionKey,
                                                      @Body ThreadData body);


    @Multipart
    @POST("api/image/upload/")
    Observable<ImageUploadResponse> forumImageUpload(@Header("User-Agent") String sysInfo,
                                                      @Header("Cookie") String cookie,
                                                      @Part MultipartBody.Part file);
}
