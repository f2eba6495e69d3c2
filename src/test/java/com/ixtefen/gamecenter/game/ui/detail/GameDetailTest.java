/*
 * Tests the game detail screen against the game server's data for a freshly signed-in user. `open`
 * starts the screen through a host and waits for the description, which is built from the server's
 * game name, as the sign that the game has loaded. The first test checks the header, the download
 * button and the screenshot browser, then the ranking tab, including the request it makes again
 * when reattached. The second builds a guide tab for a game that was already loaded.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtefen.android.uikit.list.horizontal.GHorizontalListView;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.ui.image.GameImageBrowserActivity;
import com.ixtefen.gamecenter.game.ui.widget.DownloadButton;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;
import com.ixtefen.gas.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixtefen.gamecenter.Contacts.find;
import static com.ixtefen.gamecenter.game.GameFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The game detail: header, details, screenshots and ranking from the game server, and the guide. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    /**
     * Goes through `GameDetailActivity.start`, so the screen is opened with the intent the app
     * itself builds. For 1001 the awaited description is "Sky Arena is a game of the game
     * center.".
     */
    static GameDetailActivity open(long gameId) throws Exception {
        Activity host = GameFixture.host();
        GameDetailActivity.start(host, gameId);
        final GameDetailActivity detail = GameFixture.openStarted(host, GameDetailActivity.class);
        GameFixture.untilText(detail.getWindow().getDecorView(), R.id.game_description,
                GameFixture.games.game(gameId).name + " is a game of the game center.");
        return detail;
    }

    @Test
    public void headerTabsAndRankingComeFromTheGameServer() throws Exception {
        final GameDetailActivity detail = open(1001);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Sky Arena", text(screen, R.id.text_name));
        assertEquals("50MB", text(screen, R.id.text_info));
        assertEquals("Install", text(find(detail, DownloadButton.class), R.id.title));
        final GHorizontalListView shots = find(detail, GHorizontalListView.class);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first child of the horizontal list is the container of the screenshots; all
                // three must be laid out before the third can be clicked.
                return ((ViewGroup) shots.getChildAt(0)).getChildCount() == 3;
            }
        });
        ((ViewGroup) shots.getChildAt(0)).getChildAt(2).performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(GameImageBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The browser's position is the index of the screenshot that was clicked: child 2 gives
        // position 2.
        assertEquals(2, browser.getIntExtra("position", 0));

        // the visit the screen reported makes the user the game's first
        final GGScrollableTabLayout tabs = find(detail, GGScrollableTabLayout.class);
        // Index 1 is the ranking tab, and its list only exists after the tab is selected.
        tabs.setSelectedIndex(1);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView ranking = find(tabs, ListView.class);
                // `find` returns null until the tab has inflated its list, so the null check keeps
                // the wait polling.
                return ranking != null && ranking.getCount() == 1;
            }
        });
        final GameRankingTabView rankingView = find(tabs, GameRankingTabView.class);
        // Calling `getView` with no recycled view builds a new row, so its name is read from the
        // adapter's data and not from an old view.
        assertEquals(GameFixture.userName, text(rankingView.adapter.getView(0, null, rankingView), R.id.text_name));

        // taken off the screen and put back, the tab asks again and still lists the ranking
        ViewGroup parent = (ViewGroup) rankingView.getParent();
        parent.removeView(rankingView);
        // Emptying the adapter while the tab is detached means a count of 1 afterwards can only
        // come from a new request made when the tab is reattached.
        rankingView.adapter.setItems(null);
        parent.addView(rankingView);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rankingView.adapter.getCount() == 1;
            }
        });
    }

    @Test
    public void theGuideShowsTheLoadedGame() throws Exception {
        GameDetailActivity detail = open(1002);
        // The GameInfo carries only the id; the guide text shows that the tab uses the game data
        // loaded by `open(1002)`.
        GameGuideTabView guide = new GameGuideTabView(detail, new GameInfo(1002));
        assertEquals("How to play Reef Racers: tap to start.", text(guide, R.id.game_guide));
    }
}
