/*
 * Robolectric tests that drive the FO3 home screen against the fixture's fake service, then check
 * what it shows, what it requests and what it stores. setUp opens FIFAActivity and waits until the
 * top-players list holds exactly one page, so every test starts from a loaded first page, and
 * tearDown stops the fixture again. The tests click tabs, filters and dialog items, then poll with
 * Await.until for each asynchronous result. Only then do they assert on the views, on the request
 * strings recorded in FifaFixture.fifa.fo3.requests, and on the player database.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.fo3.FifaFixture;
import com.ixtefen.gamecenter.fo3.Ids;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FO3 home: top players from the discover service, the watch list, the advanced search and its results. */
@RunWith(RobolectricTestRunner.class)
public class FIFAHomeTest {
    private FIFAActivity home;
    private FIFAView view;
    private FIFATopPlayersView top;

    @Before
    public void setUp() throws Exception {
        FifaFixture.start();
        home = FifaFixture.open(FIFAActivity.class, new Intent(RuntimeEnvironment.getApplication(), FIFAActivity.class));
        // The FIFAView is taken as the first child of the content frame, so this cast depends on
        // FIFAView being the activity's root content view.
        view = (FIFAView) ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // The tests need the concrete FIFATopPlayersView to reach its adapter, its headerView and
        // loadNextPage.
        top = (FIFATopPlayersView) view.topPlayersView;
        // The first page arrives asynchronously. Waiting for exactly getPageSize items means no
        // test starts with a partial page.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return top.adapter.getItemCount() == PlayerListUtils.getPageSize();
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the fixture after each test keeps one test's server and recorded requests from
        // carrying into the next.
        FifaFixture.stop();
    }

    @Test
    public void topPlayersArePagedFromTheServiceBestFirst() throws Exception {
        assertEquals("R. Silva", ((TextView) top.headerView.findViewById(R.id.text_name)).getText().toString());
        // requests is a list of request strings, and toString joins them, so contains matches this
        // text in any recorded request.
        assertTrue(FifaFixture.fifa.fo3.requests.toString().contains("/service/version/?{region=TH}"));
        // The id list stored under "--_th" holds 12 ids, the same total the adapter reaches after
        // loadNextPage below.
        assertEquals(12, PlayerDatabase.getInstance().getIdListDao().getIds("--_th").size());

        // The next page also loads asynchronously, so the item count is polled rather than
        // asserted at once.
        top.loadNextPage();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return top.adapter.getItemCount() == 12;
            }
        });
    }

    @Test
    public void seasonFilterAsksForThatSeason() throws Exception {
        // Seasons arrive asynchronously, so the test waits for SharedPrefs to hold them before
        // opening the season filter.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !new SharedPrefs().getSeasons().isEmpty();
            }
        });
        top.findViewById(R.id.filter_season).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem is zero-based; the label and request asserted below show that index 2 is
        // season 16.
        shadowOf(dialog).clickOnItem(2);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return top.adapter.getItemCount() == 4;
            }
        });
        // The filter label becomes "▼" followed by the chosen season, and the search request
        // carries it as f_season.
        assertEquals("▼16", ((TextView) top.findViewById(R.id.filter_season)).getText().toString());
        assertTrue(FifaFixture.fifa.fo3.requests.toString().contains("/service/search/?{region=TH, f_season=16}"));
    }

    @Test
    public void emptyWatchListSendsToTopPlayersAndWatchingFillsIt() {
        view.watchListTab.performClick();
        FIFAWatchListView watchList = (FIFAWatchListView) view.watchListView;
        // With nothing watched yet, the watch list shows its empty view.
        assertEquals(View.VISIBLE, watchList.findViewById(R.id.com_ixtefen_gamecenter_fo3_watch_list_empty_view).getVisibility());

        watchList.findViewById(R.id.iv_add).performClick();
        // Idling the main looper runs the work the click queued, so the tab switch has finished
        // before isSelected is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(view.topPlayerTab.isSelected());

        // btn_addwl on the top-players header watches that header's player, which fills the list
        // for the checks below.
        top.headerView.findViewById(R.id.btn_addwl).performClick();
        view.watchListTab.performClick();
        assertEquals(View.GONE, watchList.findViewById(R.id.com_ixtefen_gamecenter_fo3_watch_list_empty_view).getVisibility());
        assertEquals(1, watchList.adapter.getItemCount());
        // The watched player becomes the watch list's header, matched by player id.
        assertEquals(top.headerView.getPlayerID(), watchList.headerView.getPlayerID());
    }

    @Test
    public void advancedSearchOpensTheResultsOfItsCriteria() throws Exception {
        view.advSearchTab.performClick();
        FIFAAdvanceSearchView form = (FIFAAdvanceSearchView) view.advancedSearchView;
        ((EditText) form.findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_et_player_name)).setText("a");
        form.findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_lower_limit).performClick();
        // Item 4 of the lower-limit dialog is the one the request check below finds as
        // f_ovr_min=80.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        form.findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_btn).performClick();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The search ends by starting the results activity. peekNextStartedActivity leaves
                // that intent queued, so getNextStartedActivity can still take it below.
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        Intent results = shadowOf(home).getNextStartedActivity();
        ArrayList<Integer> spids = results.getIntegerArrayListExtra("spid_list");
        // Only the last recorded request is checked, which is the search sent by the button.
        assertTrue(FifaFixture.fifa.fo3.requests.get(FifaFixture.fifa.fo3.requests.size() - 1).contains("f_ovr_min=80"));
        // "a" in the name and a shown rating of 80 or more: Silva, Martin, Okafor, Costa, Tanaka, Ramos, Sato
        assertEquals(7, spids.size());

        // The results screen is opened with the exact intent the search started, so its title
        // counts that intent's spid_list.
        FIFAAdvanceSearchResultActivity screen = FifaFixture.open(FIFAAdvanceSearchResultActivity.class, results);
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) screen.findViewById(R.id.com_ixtefen_gamecenter_toolbar);
        assertEquals("7 players found", toolbar.getTitle().toString());
    }
}
