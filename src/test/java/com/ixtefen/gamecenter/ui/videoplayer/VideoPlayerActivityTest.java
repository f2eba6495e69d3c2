/*
 * Plays videos in VideoPlayerActivity while FifaFixture serves the manifest and records stats
 * reports. The player is started the way the app starts it, from the intent that
 * VideoPlayerActivity.start builds. The test then advances the main looper through the video and
 * closes the screen. The stats the player sent are read from FifaFixture's list of reports: a
 * normal play gives status updates, and a missing manifest gives an error report.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.content.Intent;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.fo3.FifaFixture;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.PlayerErrorReportRequest;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.PlayerStatusUpdateRequest;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The video player: a DASH source plays to its end and rewinds; the player's states and errors reach the stats server. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private static final String VIDEO = "https://api.vetv.example/vetv/video/v3/manifest.mpd";

    @Before
    public void setUp() throws Exception {
        FifaFixture.start();
    }

    @After
    public void tearDown() throws Exception {
        FifaFixture.stop();
    }

    /**
     * Builds the player from the intent that VideoPlayerActivity.start sends from a caller
     * activity, so the extras are exactly the ones start sets.
     */
    private static ActivityController<VideoPlayerActivity> play(String url) {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoPlayerActivity.start(caller, "v3", url);
        Intent intent = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    private static void stopAndFlush(ActivityController<VideoPlayerActivity> screen, final int reports) throws Exception {
        // Pausing and stopping the screen makes the player send its last states. The looper is
        // then advanced 11 seconds before polling.
        screen.pause().stop();
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the looper one more second, so queued report sends run until
                // at least the given number of reports has arrived.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return FifaFixture.fifa.stats.reports.size() >= reports;
            }
        });
        screen.destroy();
    }

    @Test
    public void playsToTheEndRewindsAndReportsItsStates() throws Exception {
        final ActivityController<VideoPlayerActivity> screen = play(VIDEO);
        // The player is a private field, so it is read by reflection to ask for the video's
        // length.
        final java.lang.reflect.Field player = VideoPlayerActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // the manifest was read: the player knows the video's length
                return ((com.ixtefen.android.videoplayer.VideoPlayer) player.get(screen.get())).getPlayerControl().getDuration() == 73000;
            }
        });
        // 1:13 of video later it has ended: back at the start, paused
        ShadowLooper.idleMainLooper(74, TimeUnit.SECONDS);
        stopAndFlush(screen, 3);

        int[] statuses = new int[3];
        for (int i = 0; i < 3; i++) {
            PlayerStatusUpdateRequest report = (PlayerStatusUpdateRequest) FifaFixture.fifa.stats.reports.get(i);
            assertEquals(VIDEO, report.video_url);
            // Every status report carries the played URL and the signed-in user id that the
            // fixture names kim.
            assertEquals(FifaFixture.kim, (long) report.uid);
            statuses[i] = report.player_status;
        }
        // play, pause at the end, stop
        assertEquals("[1, 2, 3]", java.util.Arrays.toString(statuses));
    }

    @Test
    public void aMissingVideoIsReportedAsAnError() throws Exception {
        ActivityController<VideoPlayerActivity> screen = play("https://api.vetv.example/vetv/video/v99/manifest.mpd");
        // The pause lets the failed load of the v99 manifest finish off the main thread before the
        // looper runs its callbacks.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        stopAndFlush(screen, 3);
        PlayerErrorReportRequest error = null;
        for (Object report : FifaFixture.fifa.stats.reports) {
            // Keeps the last error report in the list. If there is none, error stays null and the
            // assertion below fails.
            error = report instanceof PlayerErrorReportRequest ? (PlayerErrorReportRequest) report : error;
        }
        assertTrue(error.report.description.contains("404"));
    }
}
