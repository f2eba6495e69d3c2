/*
 * Retrofit description of game-related calls, returning RxJava Observables, with two endpoint
 * objects that build this same interface against different base hosts. Relative paths resolve
 * against whichever endpoint created the client. The lucky-draw calls carry absolute urls that
 * ignore the base url, and getGameDetailConfigsByURL takes its whole address at call time and
 * returns raw JSON.
 */
package com.ixtefen.gxx.game;

import com.ixtefen.gxx.commons.config.AppEnvironment;
import com.ixtefen.gxx.network.api.ApiEndpoint;
import com.ixtefen.gxx.protocol.gson.game.AllGameLuckyGiftsInfo;
import com.ixtefen.gxx.protocol.gson.game.FacebookBindGameResultInfo;
import com.ixtefen.gxx.protocol.gson.game.FacebookBindGamesInfo;
import com.ixtefen.gxx.protocol.gson.game.LuckyDrawHistoryInfo;
import com.ixtefen.gxx.protocol.gson.game.LuckyDrawResultInfo;
import com.ixtefen.gxx.protocol.gson.game.RecentPlayedGameInfo;
import com.ixtefen.gxx.protocol.gson.game.details.GameServerRoleConfig;
import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface GameHttpAPIService {

    /**
     * Switches host on isTestEnv, while appApi below uses the separate isAppTestEnv flag, so the
     * two endpoints can point at different environments at once.
     */
    static ApiEndpoint<GameHttpAPIService> connectApi = new ApiEndpoint<GameHttpAPIService>() {
        @Override
        public String getBaseUrl() {
            return AppEnvironment.isTestEnv() ? "https://testconnect.mainhost.example/" : "https://connect.mainhost.example/";
        }

        @Override
        public Class<GameHttpAPIService> getServiceClass() {
            return GameHttpAPIService.class;
        }
    };

    static ApiEndpoint<GameHttpAPIService> appApi = new ApiEndpoint<GameHttpAPIService>() {
        @Override
        public String getBaseUrl() {
            return AppEnvironment.isAppTestEnv() ? "https://testgameapp.apphost.example/" : "https://gameapp.apphost.example/";
        }

        @Override
        public Class<GameHttpAPIService> getServiceClass() {
            return GameHttpAPIService.class;
        }
    };

    //get game connect info
    @GET("api/user/get_app_role_info")
    Observable<GameServerRoleConfig> getGameServerRoleConfigs(@Header("User-Agent") String sysInfo, @QueryMap Map<String, String> m1);

    /**
     * Sends the session key as a query parameter, whereas the other calls pass it in a Cookie
     * header.
     */
    @GET("api/user/get_recent_games")
    Observable<RecentPlayedGameInfo> getRecentPlayedGames(@Query("session_key") String squarePlayKey);

    //lucky gift
    @FormUrlEncoded
    @POST("http://luckydraw2.gamehub.{region}.apphost.example/service/luckydraw/")
    Observable<LuckyDrawResultInfo> fetchLuckyPrize(@Path("region") String region, @FieldMap Map<String, String> params);

    /**
     * The absolute url overrides the base url, and Retrofit fills {region} inside the host from
     * the region argument; the parameter map becomes the query string.
     */
    @GET("http://luckydraw2.gamehub.{region}.apphost.example/service/luckydraw/")
    Observable<AllGameLuckyGiftsInfo> getALLGameLuckyGifts(@Path("region") String region, @QueryMap Map<String, String> params);

    @GET("http://luckydraw2.gamehub.{region}.apphost.example/service/luckydraw_history/")
    Observable<LuckyDrawHistoryInfo> getLuckyDrawHistory(@Path("region") String region, @QueryMap Map<String, String> params);

    // begin debug api
    @FormUrlEncoded
    @POST("http://testluckydraw2.gamehub.apphost.example/service/luckydraw/")
    Observable<LuckyDrawResultInfo> debugFetchLuckyPrize(@FieldMap Map<String, String> params);

    /**
     * Same call as the region version above, but against a fixed test host with no region.
     */
    @GET("http://testluckydraw2.gamehub.apphost.example/service/luckydraw/")
    Observable<AllGameLuckyGiftsInfo> debugGetALLGameLuckyGifts(@QueryMap Map<String, String> params);

    @GET("http://testluckydraw2.gamehub.apphost.example/service/luckydraw_history/")
    Observable<LuckyDrawHistoryInfo> debugGetLuckyDrawHistory(@QueryMap Map<String, String> params);
    // end debug api for lucky gift

    //bind fb
    @GET("game/connect/facebook/list/get")
    Observable<FacebookBindGamesInfo> getFacebookBindGames(@Header("User-Agent") String sysInfo,
                                                          @Header("Cookie") String squarePlayKey,
                                                          @Query("version") int version);

    /**
     * The map is form-encoded into the request body; unlike the list call, no User-Agent header is
     * sent.
     */
    @FormUrlEncoded
    @POST("game/connect/facebook/create")
    Observable<FacebookBindGameResultInfo> bindFacebook2ThisGame(@Header("Cookie") String squarePlayKey, @FieldMap Map<String, String> params);


    /**
     * Retrofit uses the given url as the request address, resolving it against the base url when
     * it is relative, and leaves the JSON unparsed for the caller.
     */
    @GET
    Observable<JsonElement> getGameDetailConfigsByURL(@Url String pageUrl);

}
