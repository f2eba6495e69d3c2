/*
 * Opens the home activity against the game fixture's local server and exercises the games tab. The
 * first load fills the grid, an app item loads its icon over HTTP, and failed or empty fetches
 * switch between cached games, a network error with retry, and a coming-soon message. Each check
 * waits for the refresh spinner to stop before reading the fragment's views and adapter.
 */
package com.ixtefen.gamecenter.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.TestImages;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.game.data.GameCacheManager;
import com.ixtefen.gamecenter.game.ui.detail.GameDetailActivity;
import com.ixtefen.gas.R;
import com.ixtefen.replacement.ReplacementServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the games tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeTabActivityTest.RealTabHost.class, HomeTabActivityTest.RealTabSpec.class})
public class GGGamesTabFragmentTest {
    private HomeTabActivity home;
    private GGGamesTabFragment games;

    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
        home = GameFixture.open(HomeTabActivity.class, GameFixture.intent(HomeTabActivity.class));
        // The tab's fragment is looked up by its tag, "games".
        games = (GGGamesTabFragment) home.getSupportFragmentManager().findFragmentByTag("games");
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    private void awaitLoaded() throws Exception {
        // Loading finishes on the main looper, so each poll drains it until the refresh indicator
        // goes off.
        GameFixture.until(() -> {
            ShadowLooper.idleMainLooper();
            return !games.swipeRefresh.isRefreshing();
        });
    }

    // Robolectric doesn't lay views out by itself; measuring and laying out a 320 by 480 grid
    // makes the RecyclerView create its child rows.
    private RecyclerView laidOutGrid() {
        RecyclerView grid = (RecyclerView) games.getView().findViewById(R.id.game_recyclerview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 480);
        return grid;
    }

    @Test
    public void theGridShowsTheServersGamesAndAGameOpensItsDetail() throws Exception {
        awaitLoaded();
        RecyclerView grid = laidOutGrid();
        // The fixture's game list has three items, the first "Sky Arena" with id 1001.
        assertEquals(3, grid.getAdapter().getItemCount());
        View first = grid.getChildAt(0);
        assertEquals("Sky Arena", ((TextView) first.findViewById(R.id.com_ixtefen_gamecenter_tv_game_name)).getText().toString());
        first.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("gameId", 0));
    }

    @Test
    public void anAppInTheGridShowsItsOwnIcon() throws Exception {
        awaitLoaded();
        byte[] png = Files.readAllBytes(TestImages.write(new File(home.getCacheDir(), "app.png")).toPath());
        // Serves the PNG for any icon path, then makes the list a single app whose icon lives on
        // that same server.
        GameFixture.server.onHttp("/icons/", request -> ReplacementServer.HttpResponse.bytes("image/png", png));
        GameFixture.server.onHttp("/games/list", request -> ReplacementServer.HttpResponse.json("{\"items\":[{\"type\":\"app\",\"name\":\"Guide\","
                + "\"icon\":\"http://" + GameFixture.server.address() + "/icons/guide.png\",\"url\":\"https://guide.example\"}]}"));
        games.reloadGames();
        awaitLoaded();
        ImageView icon = (ImageView) laidOutGrid().getChildAt(0).findViewById(R.id.com_ixtefen_gamecenter_iv_game_icon);
        // the image library hands its results on in timed batches
        GameFixture.until(() -> {
            // Advancing the clock 100 ms on each poll lets those batches come due.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return icon.getDrawable() != null;
        });
    }

    @Test
    public void aFailedFetchShowsTheCachedGamesElseTheNetworkErrorAndRetryCanFindNothingToShow() throws Exception {
        awaitLoaded();
        // The fetch fails with 500 while the earlier load is cached, so the grid keeps its three
        // games and no empty message shows.
        GameFixture.server.onHttp("/games/list", request -> ReplacementServer.HttpResponse.status(500, "down"));
        games.reloadGames();
        awaitLoaded();
        assertEquals(View.GONE, games.emptyLayout.getVisibility());
        assertEquals(3, games.gameAdapter.getItemCount());

        // With the cache cleared, the same failure empties the grid and shows the network error
        // with a retry button.
        GameCacheManager.getInstance().clear();
        games.reloadGames();
        awaitLoaded();
        assertEquals(0, games.gameAdapter.getItemCount());
        assertEquals(View.VISIBLE, games.emptyLayout.getVisibility());
        assertEquals(home.getString(R.string.com_ixtefen_gamecenter_label_discover_network_error), games.emptyTitleView.getText().toString());
        assertEquals(View.VISIBLE, games.retryButton.getVisibility());

        // Retry succeeds, but the only item's type is "video" and the tab has nothing to show for
        // it, so the message becomes coming soon and retry hides.
        GameFixture.server.onHttp("/games/list", request -> ReplacementServer.HttpResponse.json("{\"items\":[{\"type\":\"video\"}]}"));
        games.retryButton.performClick();
        awaitLoaded();
        assertEquals(home.getString(R.string.com_ixtefen_gamecenter_label_coming_soon), games.emptyTitleView.getText().toString());
        assertEquals(View.GONE, games.retryButton.getVisibility());
    }
}
