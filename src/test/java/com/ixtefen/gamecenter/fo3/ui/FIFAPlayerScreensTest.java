/*
 * Robolectric tests for a player's detail screen, the two-player comparison and the list row.
 * setUp starts the fixture and fetches SILVA and MARTIN through PlayerApi.fetchPlayers, then waits
 * on a flag set in the response listener. This guarantees both players are in the PlayerDatabase
 * before any screen opens. Because attribute rows appear asynchronously, the tests wait for 34 of
 * them before checking prices, position ratings, traits and the favorites state.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.fo3.FavoritesManager;
import com.ixtefen.gamecenter.fo3.FifaFixture;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A player's detail screen and the comparison of two players, with what they fetch and store. */
@RunWith(RobolectricTestRunner.class)
public class FIFAPlayerScreensTest {
    /** R. Silva: "ST,86;CF,85;LW,83", 86 overall. */
    private static final int SILVA = 200000;
    /**
     * MARTIN is the second fetched player and the candidate the compare test taps.
     */
    private static final int MARTIN = 200001;

    @Before
    public void setUp() throws Exception {
        FifaFixture.start();
        // The one-element array lets the anonymous listener set a flag that the polling callable
        // can read.
        final boolean[] done = new boolean[1];
        com.ixtefen.gamecenter.fo3.api.PlayerApi.fetchPlayers(new com.android.volley.Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                done[0] = true;
            }
        }, null, SILVA + "," + MARTIN);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        FifaFixture.stop();
    }

    /**
     * Reads a view's text by id. It throws ClassCastException if the id names a view that is not a
     * TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsProfileAttributesAndThePriceOfTheGrade() throws Exception {
        final FIFAPlayerDetailActivity detail = FifaFixture.open(FIFAPlayerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FIFAPlayerDetailActivity.class).putExtra("spid", SILVA));
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The 34 attribute rows are added once the details arrive, so their count signals
                // that the screen has fully loaded.
                return ((LinearLayout) detail.findViewById(R.id.layout_attributes)).getChildCount() == 34;
            }
        });
        assertEquals("Rario Silva", detail.getSupportActionBar().getTitle().toString());
        // the region is "th": its price list is read (grade 1: 16000)
        assertEquals("16K", text(detail, R.id.text_price));
        // the position ratings keep their +5 once the details are in
        assertEquals("91", ((TextView) detail.findViewById(R.id.position_1).findViewById(R.id.position_stat)).getText().toString());

        // The grade dialog's item 1 picks the next grade. The price goes from 16K to 32K and the
        // first position rating from 91 to 92.
        detail.gradeText.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("32K", text(detail, R.id.text_price));
        assertEquals("92", ((TextView) detail.findViewById(R.id.position_1).findViewById(R.id.position_stat)).getText().toString());

        // btn_addwl toggles: the first click adds SILVA to the favorites and the second removes
        // him.
        detail.findViewById(R.id.player_header).findViewById(R.id.btn_addwl).performClick();
        assertTrue(FavoritesManager.getInstance().contains(SILVA));
        detail.findViewById(R.id.player_header).findViewById(R.id.btn_addwl).performClick();
        assertFalse(FavoritesManager.getInstance().contains(SILVA));
    }

    @Test
    public void compareSetsTheTappedCandidateAgainstThePlayer() throws Exception {
        // VS_LIST with a spid_list of both ids makes those two players the compare screen's
        // candidates, hence an item count of 2.
        final FIFAPlayerCompareActivity compare = FifaFixture.open(FIFAPlayerCompareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FIFAPlayerCompareActivity.class).putExtra("spid", SILVA)
                        .putExtra("vs_type", PlayerScreens.VS_LIST)
                        .putIntegerArrayListExtra("spid_list", new ArrayList<>(Arrays.asList(SILVA, MARTIN))));
        assertEquals(2, compare.adapter.getItemCount());

        // The listener is built with star2's layout and SILVA as the fixed player. Position 1 is
        // MARTIN, the second id in spid_list.
        new ComparePlayerClickListener(compare, (LinearLayout) compare.findViewById(R.id.layout_star2),
                PlayerDatabase.getInstance().getPlayer(SILVA)).onItemClick(null, 1);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return compare.attributesLayout.getChildCount() == 34;
            }
        });
        // The title joins the two short names with " VS ", fixed player first.
        assertEquals("R. Silva VS A. Martin", compare.getSupportActionBar().getTitle().toString());
        assertEquals("16K", text(compare, R.id.price1));
        assertEquals("14K", text(compare, R.id.price2));
        assertEquals("Finesse shot; Power header", text(compare, R.id.trait1));
        // Silva's traits are joined with "; ", while MARTIN's slot reads "N.A.".
        assertEquals("N.A.", text(compare, R.id.trait2));
    }

    @Test
    public void rowShowsTheFirstGradePriceOfAThreePriceList() {
        PlayerBasic player = PlayerDatabase.getInstance().getPlayer(SILVA);
        // price_th is set directly on the cached object. bind shows its first entry, so 1500
        // becomes "1.5K".
        player.price_th = "1500,1800,2300";
        PlayerViewHolder row = new PlayerViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.com_ixtefen_gamecenter_fifa_player_data_item, null));
        row.bind(player);
        assertEquals("1.5K", row.priceText.getText().toString());
        // 91 is Silva's 86 overall plus the +5 also seen on the detail screen. "ST" is the first
        // entry of his position list.
        assertEquals("91", row.statText.getText().toString());
        assertEquals("ST", row.positionText.getText().toString());
    }
}
