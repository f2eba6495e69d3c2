/*
 * Tests the achievement timeline and a game's achievement detail against the replacement server,
 * with a signed-in user created fresh for each test. `timeline` opens the timeline screen and
 * waits until it has two game rows laid out. The first test reports a visit to game 1001, follows
 * its first trophy into the detail screen, and redeems that trophy for shells. The second test
 * reloads the timeline as a guest, after the first load has succeeded.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.game.manager.GameStatsManager;
import com.ixtefen.gamecenter.game.ui.achievements.detail.AchievementDetailView;
import com.ixtefen.gamecenter.game.ui.achievements.detail.GGAchievementsDetailActivity;
import com.ixtefen.gas.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixtefen.gamecenter.Contacts.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The achievement timeline and a game's achievements: visits reach trophies, reached ones are redeemed for shells. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    /**
     * Each call opens a new timeline screen, and the fixture closes it in `stop`.
     */
    private static RecyclerView timeline() throws Exception {
        GGAchievementsActivity screen = GameFixture.open(GGAchievementsActivity.class, GameFixture.intent(GGAchievementsActivity.class));
        final RecyclerView rows = find(screen, RecyclerView.class);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both counts are required: the adapter may hold two rows before the RecyclerView
                // has laid them out, and `getChildAt` only sees rows that are laid out.
                return rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2;
            }
        });
        return rows;
    }

    @Test
    public void aVisitReachesATrophyWhichIsRedeemedOnceForItsShells() throws Exception {
        // `reportView` finishes in the background, so the test waits until the server has counted
        // the visit; a timeline opened earlier could show the trophy as not yet reached.
        GameStatsManager.getInstance().reportView(1001);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameFixture.games.visitsOf(GameFixture.user, 1001) == 1;
            }
        });
        RecyclerView rows = timeline();
        // Row 0 belongs to game 1001; the detail screen's title "Sky Arena" confirms this.
        TimelineView sky = (TimelineView) rows.getChildAt(0);
        RecyclerView trophies = find(sky, RecyclerView.class);
        assertEquals(3, trophies.getAdapter().getItemCount());
        View first = trophies.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.com_ixtefen_gamecenter_tv_trophy_caption).getVisibility());
        first.findViewById(R.id.com_ixtefen_gamecenter_trophy_wrapper).performClick();
        // The RecyclerView's context is the timeline activity, and the started activity is read
        // from that activity's shadow.
        Intent started = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        assertEquals(1001, started.getLongExtra("extra_game_id", 0));
        // The anchor is the id of the trophy that was clicked, so the detail can start from that
        // trophy.
        assertEquals(101, started.getLongExtra("extra_anchor_achievement_id", 0));

        Activity detail = GameFixture.open(GGAchievementsDetailActivity.class, started);
        final AchievementDetailView view = find(detail, AchievementDetailView.class);
        final RecyclerView list = find(view, RecyclerView.class);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for all three achievements to be laid out, matching the three trophies in
                // the timeline row.
                return list.getChildCount() == 3;
            }
        });
        assertEquals("Sky Arena", find(detail, android.support.v7.widget.Toolbar.class).getTitle().toString());
        View reached = list.getChildAt(0);
        View notReached = list.getChildAt(1);
        assertEquals(View.INVISIBLE, notReached.findViewById(R.id.btn_redeem).getVisibility());
        // The hidden button of an unreached achievement is clicked on purpose; the total of 10
        // shells below shows that only the reached one paid out.
        notReached.findViewById(R.id.btn_redeem).performClick();
        reached.findViewById(R.id.btn_redeem).performClick();
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildAt(0).findViewById(R.id.iv_tick).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(10, GameFixture.games.shellsOf(GameFixture.user));
        // After redeeming, the button is hidden, so the same trophy cannot be redeemed a second
        // time.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.btn_redeem).getVisibility());
    }

    @Test
    public void whenTheServerRefusesTheTimelineIsTheOneLastLoaded() throws Exception {
        // The first load succeeds while signed in; `guest` then clears the session, so the reload
        // is refused by the server and must keep showing the same two rows, with no empty message.
        timeline();
        GameFixture.guest();
        RecyclerView rows = timeline();
        assertEquals(View.GONE, ((View) rows.getParent()).findViewById(R.id.text_empty).getVisibility());
    }
}
