/*
 * Hosts the VeTV fragment in a bare FragmentActivity while the fixture's replacement hosts run,
 * and polls until data arrives. One test checks that the home video list pages ten rows at a time
 * and that a video leads through VideoActivity to the player with a manifest address. Another
 * checks that removing the fragment ends the timer it starts for the top videos. The last checks
 * that the schedule filters by the chosen date and plays a live stream through the stream picker.
 */
package com.ixtefen.gamecenter.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ListView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.fo3.FifaFixture;
import com.ixtefen.gamecenter.ui.videoplayer.VideoPlayerActivity;
import com.ixtefen.gamecenter.vetv.IdRes;
import com.ixtefen.vetvchannel.activities.IjkPlayerActivity;
import com.ixtefen.vetvchannel.activities.VideoActivity;
import com.ixtefen.vetvchannel.views.VedLoadMoreListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The VeTV page: the channel's videos, the live channels and the schedule, from the replacement hosts. */
@RunWith(RobolectricTestRunner.class)
public class GGVetvTabFragmentTest {
    private ActivityController<FragmentActivity> host;
    private GGVetvTabFragment fragment;

    @Before
    public void setUp() throws Exception {
        FifaFixture.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new GGVetvTabFragment();
        // commitNow adds the fragment synchronously, so its views exist when each test starts.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() throws Exception {
        host.pause().stop().destroy();
        FifaFixture.stop();
    }

    /**
     * Counts rows of data only: the load-more footer is not counted, and a list with no adapter
     * yet has none.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    @Test
    public void homeShowsTheMostViewedAndPagesTheNewestIntoThePlayer() throws Exception {
        final VedLoadMoreListView videos = (VedLoadMoreListView) fragment.homeView.findViewById(IdRes.lv_content);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ten videos on the first page and seven pages of top videos in the pager.
                return rows(videos) == 10 && ((android.support.v4.view.ViewPager) fragment.homeView.findViewById(IdRes.viewPager)).getAdapter().getCount() == 7;
            }
        });
        // Asks for the next page; ten more rows make twenty.
        fragment.homeView.getMorePage();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(videos) == 20;
            }
        });

        // A null view is allowed here; the click goes to position 0, the first video.
        videos.performItemClick(null, 0, 0);
        Intent play = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // Opened for real so the activity it starts in turn can be checked.
        VideoActivity video = FifaFixture.open(VideoActivity.class, play);
        Intent player = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the video's manifest address as res_url.
        assertEquals("https://api.vetv.example/vetv/video/v24/manifest.mpd", player.getStringExtra("res_url"));
    }

    @Test
    public void closingTheVideosStopsTheTopVideosTimer() throws Exception {
        // Threads alive before the data loads; only threads that appear after this are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((android.support.v4.view.ViewPager) fragment.homeView.findViewById(IdRes.viewPager)).getAdapter().getCount() == 7;
            }
        });
        List<Thread> timers = new ArrayList<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" followed by a number.
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        // The fragment has started exactly one timer.
        assertEquals(1, timers.size());

        host.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Waits up to five seconds for the timer thread to end once the fragment is removed.
        timers.get(0).join(5000);
        assertFalse(timers.get(0).isAlive());
    }

    @Test
    public void scheduleFiltersByDateAndPlaysALiveStream() throws Exception {
        // Tab 2 is the schedule, which also loads the live channels.
        fragment.selectTab(2);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three broadcasts in all and one live channel.
                return fragment.scheduleView.getSchedules().size() == 3 && fragment.livestreamView.getLiveChannels().size() == 1;
            }
        });
        ListView schedule = (ListView) fragment.scheduleView.findViewById(IdRes.lv_schedule);
        // Only two of the three broadcasts fall on the date shown first.
        assertEquals(2, rows(schedule));
        assertEquals(1, rows((ListView) fragment.livestreamView.findViewById(IdRes.lv_channel)));

        fragment.scheduleView.findViewById(IdRes.btn_date).performClick();
        ListView dates = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(IdRes.lv_content);
        // Picks the second date in the dialog; the button shows it and one broadcast remains.
        dates.performItemClick(dates.getAdapter().getView(1, null, dates), 1, 1);
        assertEquals("2024-05-02", ((Button) fragment.scheduleView.findViewById(IdRes.btn_date)).getText().toString());
        assertEquals(1, rows(schedule));

        fragment.scheduleView.findViewById(IdRes.btn_date).performClick();
        dates = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(IdRes.lv_content);
        // Back to the first date, to reach the live broadcast.
        dates.performItemClick(dates.getAdapter().getView(0, null, dates), 0, 0);
        // the first broadcast of the day is live: its streams are offered
        int live = "FO3 Cup final".equals(((com.ixtefen.vetvchannel.data.model.Schedule) schedule.getAdapter().getItem(0)).getTitle()) ? 0 : 1;
        // The row is found by its title, so the test holds whichever order the two rows come in.
        schedule.performItemClick(null, live, live);
        // A live broadcast opens a dialog of its streams; picking the first one starts
        // IjkPlayerActivity.
        AlertDialog streams = ShadowAlertDialog.getLatestAlertDialog();
        ListView streamList = (ListView) streams.findViewById(IdRes.lv_content);
        streamList.performItemClick(streamList.getAdapter().getView(0, null, streamList), 0, 0);
        assertEquals(IjkPlayerActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
