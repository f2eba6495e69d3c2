/*
 * Full-screen video playback activity built around VideoPlayer. Launch extras supply the title,
 * the URL and a source type, and preparePlayer uses the source type to pick the renderer builder.
 * Playback follows the lifecycle: API levels above 23 use onStart and onStop, older ones use
 * onResume and onPause. Stopping releases the player but keeps its position, and play, pause, stop
 * and error events are added to StatsManager. System UI and controller visibility are driven by
 * tasks posted on one Handler.
 */
package com.ixtefen.gamecenter.ui.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.ixtefen.android.videoplayer.AlternativeRendererBuilder;
import com.ixtefen.android.videoplayer.DefaultRendererBuilder;
import com.ixtefen.android.videoplayer.PlayerListener;
import com.ixtefen.android.videoplayer.RendererBuilder;
import com.ixtefen.android.videoplayer.VideoPlayer;
import com.ixtefen.gamecenter.res.IdRes;
import com.ixtefen.gamecenter.res.LayoutRes;
import com.ixtefen.gamecenter.network.stats.StatsManager;
import com.ixtefen.gamecenter.network.stats.VideoErrorStats;
import com.ixtefen.gamecenter.network.stats.VideoPlayStats;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.Constant$PlayerStatus;
import com.ixtefen.gamecenter.util.UserAgentUtils;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.util.Util;
import com.logging.core.Logger;

public class VideoPlayerActivity extends AppCompatActivity implements SurfaceHolder.Callback, PlayerListener,
        AudioCapabilitiesReceiver.Listener {
    Toolbar toolbar;

    private AspectRatioFrameLayout videoFrame;
    private SurfaceView surfaceView;
    private View fitSystemUiLayout;
    private View controlAnchor;
    VideoController videoController;
    private VideoPlayer player;
    /**
     * True when the current player still needs prepare(). It is set for a new player and after a
     * player error, and cleared once prepare() runs.
     */
    private boolean pendingPrepare;
    private AudioCapabilitiesReceiver audioCapsReceiver;
    GestureDetectorCompat gestureDetector;
    private Handler handler;

    private String videoUrl;
    /**
     * lastPlayWhenReady lets onPlayerStateChanged send stats only on changes. wasPaused decides
     * whether a newly prepared player starts playing.
     */
    private boolean lastPlayWhenReady, wasPaused;
    /**
     * Fixed instances, so removeCallbacks cancels exactly the task posted earlier.
     */
    private final Runnable hideSystemUiTask = new HideSystemUiRunnable(this);
    private final Runnable hideControlsTask = new HideControlsRunnable(this);

    /**
     * Position in ms, saved by releasePlayer and applied by the next preparePlayer.
     */
    private long playbackPosition = 0;
    boolean systemUiVisible = true;
    private boolean released = false;

    // Always hides after 3000 ms, whatever timeout is passed
    static void postHideControls(VideoPlayerActivity activity, int timeout) {
        activity.delayedHideControls(3000);
    }

    /**
     * Shows the controller with timeout 0, which MediaController keeps on screen until hide() is
     * called.
     */
    static void showControlsNow(VideoPlayerActivity activity, int timeout) {
        activity.showControls(0);
    }

    /**
     * Flips systemUiVisible through setSystemUiVisible, which shows or hides the bars and the
     * controls together.
     */
    static void toggleSystemUi(VideoPlayerActivity activity) {
        activity.setSystemUiVisible(!activity.systemUiVisible);
    }

    /**
     * Start video player activity
     * @param context the context
     * @param videoName the video name.
     * @param videoUrl the video url.
     */
    public static void start(Context context, String videoName, String videoUrl) {
        // Source type 0 selects DefaultRendererBuilder in preparePlayer.
        launch(context, videoName, videoUrl, 0);
    }

    public static void startWithSourceType(Context context,
                                           String videoName, String videoUrl) {
        // Source type 2 selects AlternativeRendererBuilder in preparePlayer.
        launch(context, videoName, videoUrl, 2);
    }

    /**
     * Start video player activity
     * @param context the context
     * @param videoName the video name.
     * @param videoUrl the video url.
     * @param videoSrc the video source type.
     */
    private static void launch(Context context, String videoName, String videoUrl,
                               int videoSrc) {
        // onCreate reads "name" and "res_url", onNewIntent reads "res_url", and preparePlayer
        // reads "video_src".
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("name", videoName);
        intent.putExtra("res_url", videoUrl);
        intent.putExtra("video_src", videoSrc);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoUrl = getIntent().getStringExtra("res_url");

        setContentView(LayoutRes.com_ixtefen_gamecenter_activity_video_player);

        // Created before any later step can post hide tasks to it.
        handler = new Handler();

        // The screen stays on from creation. onPlayerStateChanged turns this off when playback
        // ends, and also in state 4 when the player is not set to play.
        setScreenAlwaysOn(true);

        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra("name"));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        videoFrame = (AspectRatioFrameLayout) findViewById(IdRes.video_frame);

        surfaceView = (SurfaceView) findViewById(IdRes.surface_view);
        // surfaceCreated and surfaceDestroyed on this activity attach the surface to the player
        // and detach it.
        surfaceView.getHolder().addCallback(this);

        fitSystemUiLayout = findViewById(IdRes.fit_system_ui_layout);
        controlAnchor = findViewById(IdRes.control_anchor);

        audioCapsReceiver = new AudioCapabilitiesReceiver(this /*context*/, this /*listener*/);
        // Registered here and unregistered in onDestroy. Capability changes rebuild the player in
        // onAudioCapabilitiesChanged.
        audioCapsReceiver.register();

        videoController = new VideoController(this);
        videoController.setEventListener(new ControllerEventHandler(this));
        // The event listener is set before the anchor. setAnchorView also binds the rewind and
        // fast-forward buttons.
        videoController.setAnchorView(controlAnchor);

        getWindow().getDecorView().setOnKeyListener(new DecorKeyListener(this));

        gestureDetector = new GestureDetectorCompat(this, new PlayerGestureListener(this));

        fitSystemUiLayout.setOnTouchListener(new LayoutTouchListener(this));

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    private void setSystemUiVisible(boolean visible) {
        // Does nothing when the state is unchanged, so repeated calls do not restart the timers.
        if (systemUiVisible != visible) {
            systemUiVisible = visible;
            if (systemUiVisible) {
                Logger.debug("show system UI");
                systemUiVisible = true;
                // These layout flags lay the content out behind the status and navigation bars
                // while they show.
                getWindow().getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                toolbar.setVisibility(View.VISIBLE);
                // Cancels a pending hide from hideSystemUi, so bars just shown are not hidden 300
                // ms later. The controls are then shown and set to hide after 3000 ms.
                handler.removeCallbacks(hideSystemUiTask);
                showControls(0);
                delayedHideControls(3000);
            } else {
                hideSystemUi();
                hideControls();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the bars and controls are shown again.
        setSystemUiVisible(true);
    }

    private void setScreenAlwaysOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            Logger.debug("keep screen always on");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            Logger.debug("release screen");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        videoUrl = intent.getStringExtra("res_url");
        // The release must come first, because releasePlayer saves the current position. Resetting
        // the position afterwards makes the new video start at 0, and the player is rebuilt when
        // onResume calls startPlayback.
        releasePlayer();
        playbackPosition = 0;
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23, playback runs from onStart to onStop, so it continues while the activity
        // is visible but paused.
        if (Util.SDK_INT > 23) {
            startPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On newer APIs this still starts playback if no player exists at resume, such as after
        // onNewIntent released it.
        if (Util.SDK_INT <= 23 || player == null) {
            startPlayback();
        }
    }

    private void startPlayback() {
        // Pairs with the flushDelayed call in stopPlayback.
        StatsManager.getInstance().cancelDelayedFlush();
        if(player == null){
            // A new player starts playing unless the last play state change was a pause.
            preparePlayer(!wasPaused);
        } else {
            // An existing player is only taken out of the background.
            player.setBackgrounded(false);
        }
        hideSystemUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) stopPlayback();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) stopPlayback();
    }

    private void stopPlayback() {
        // Releases the player unless released is set. In that case an existing player is only
        // backgrounded.
        if(!released){
            releasePlayer();
        } else if (player != null){
            player.setBackgrounded(true);
        }
        hideControls();
        Logger.debug("sending video stop stats");
        StatsManager statsManager = StatsManager.getInstance();
        String url = videoUrl;
        // Adds a STOP record for the current URL, then asks for a flush 10000 ms later.
        // startPlayback cancels that flush if playback restarts first.
        statsManager.add(new VideoPlayStats(url, Constant$PlayerStatus.STOP));
        StatsManager.getInstance().flushDelayed(10000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioCapsReceiver.unregister();
        releasePlayer();
    }

    private void preparePlayer(boolean playWhenReady) {
        if (player == null) {
            final String userAgent = UserAgentUtils.getUserAgent("play_video");
            // The default of 0 matches start(). Any value other than 0 or 2 throws before a player
            // is created.
            int videoSrc = getIntent().getIntExtra("video_src", 0);
            RendererBuilder source;
            if (videoSrc == 0) {
                source=new DefaultRendererBuilder(this, userAgent, videoUrl, null);
            } else if (videoSrc == 2) {
                source=new AlternativeRendererBuilder(this, userAgent, videoUrl);
            } else {
                throw new IllegalArgumentException("video type not recognized: " + videoSrc);
            }

            player = new VideoPlayer(source);
            player.addListener(this);
            // Resumes from the position saved by releasePlayer, or from 0 after a new intent or
            // the end of playback.
            player.seekTo(playbackPosition);
            pendingPrepare = true;
            videoController.setMediaPlayer(player.getPlayerControl());
            videoController.setEnabled(true);
        }
        // Runs prepare() once for each new player, and again whenever onPlayerError has set the
        // flag.
        if (pendingPrepare) {
            player.prepare();
            pendingPrepare = false;
        }
        // If the surface has not been created yet, surfaceCreated attaches it later.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(playWhenReady);
    }

    private void releasePlayer() {
        // Cleared so that the first play after a rebuild counts as a change and sends a PLAY
        // record.
        lastPlayWhenReady = false;
        if (player != null) {
            // Saved before release so preparePlayer can seek back to it.
            playbackPosition = player.getCurrentPosition();
            player.release();
            player.removeListener(this);
            player = null;
        }
    }

    final void hideControls() {
        Logger.debug("hide control");
        videoController.hide();
    }

    private void showControls(int timeout) {
        Logger.debug("show control: " + timeout);
        videoController.show(timeout);
    }

    final void hideSystemUi() {
        Logger.debug("hide system UI");
        systemUiVisible = false;
        toolbar.setVisibility(View.GONE);
        // Removing first restarts the 300 ms delay on each call instead of queueing several tasks.
        handler.removeCallbacks(hideSystemUiTask);
        handler.postDelayed(hideSystemUiTask, 300);
    }

    private void delayedHideControls(int delay) {
        Logger.debug("delayed hide: " + delay);
        // Each call replaces the pending hide, so the controls hide delay ms after the latest
        // call.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, delay);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Logger.debug("onPlayStateChanged: playWhenReady: " + playWhenReady + ", playBackState: " + playbackState);
        if (playbackState == 5) {
            // Playback ended: rewind to the start and pause
            setScreenAlwaysOn(false);
            playbackPosition = 0;
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(false);
            videoController.setMediaPlayer(player.getPlayerControl());
            setSystemUiVisible(true);
            // Must come after setSystemUiVisible(true), which may have posted a 3000 ms hide.
            // Cancelling it keeps the controls, shown with timeout 0, on screen at the end.
            handler.removeCallbacks(hideControlsTask);
        } else if (playbackState == 4) {
            if(playWhenReady){
                // In state 4 the controls auto-hide after 3000 ms while playing, and the screen
                // stays on only while playWhenReady is true.
                delayedHideControls(3000);
            }
            setScreenAlwaysOn(playWhenReady);
        }
        // Stats are sent only when playWhenReady changes, so repeated callbacks with the same flag
        // add nothing.
        if (playWhenReady != lastPlayWhenReady) {
            lastPlayWhenReady = playWhenReady;
            // Lets startPlayback rebuild a stopped player in the paused state if the user had
            // paused.
            wasPaused = !playWhenReady;
            if (playWhenReady) {
                Logger.debug("sending video start stats");
                StatsManager statsManager = StatsManager.getInstance();
                String url = videoUrl;
                statsManager.add(new VideoPlayStats(url, Constant$PlayerStatus.PLAY));
            } else {
                Logger.debug("sending video pause stats");
                StatsManager statsManager = StatsManager.getInstance();
                String url = videoUrl;
                statsManager.add(new VideoPlayStats(url, Constant$PlayerStatus.PAUSE));
            }
        }
    }

    @Override
    public final void onPlayerError(Exception e) {
        // Makes the next preparePlayer call run prepare() again on the current player.
        pendingPrepare = true;
        Logger.debug("sending video error stats: " + e.getMessage());
        StatsManager statsManager = StatsManager.getInstance();
        String url = videoUrl;
        String error = e.getMessage();
        statsManager.add(new VideoErrorStats(url, error));
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        // The aspect ratio is width times the pixel ratio over height, so 1920 x 1080 with pixel
        // ratio 1.0 gives about 1.78. A zero height uses 1 to avoid dividing by zero.
        videoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    // AudioCapabilitiesReceiver.Listener

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        if (player == null) {
            return;
        }
        // The backgrounded and play-when-ready flags are read before the release and put back on
        // the new player. The position carries over through releasePlayer and preparePlayer.
        boolean backgrounded = player.getBackgrounded();
        boolean playWhenReady = player.getPlayWhenReady();
        releasePlayer();
        preparePlayer(playWhenReady);
        player.setBackgrounded(backgrounded);
    }

    // SurfaceHolder.Callback

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            // Attaches the new surface when a player already exists; otherwise preparePlayer
            // attaches it.
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Detaches the surface so the player stops rendering into it.
            player.clearSurface();
        }
    }
}
