/*
 * Callable that fetches the current region's game list as raw text; ParseGamesTask later turns
 * that text into items.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.network.HttpClient;

import java.util.concurrent.Callable;

/** The games tab's first step: the region's list of games, apps and ads from the game server. */
final class FetchGamesTask implements Callable<String> {
    static final String URL = "https://api.gamecenter.example/games/list?region=";

    FetchGamesTask(GGGamesTabFragment fragment) {
    }

    @Override
    public String call() throws Exception {
        // The region is appended as the query value. Any HttpClient failure propagates as this
        // call's exception.
        return HttpClient.get(URL + AppState.getInstance().getRegion());
    }
}
