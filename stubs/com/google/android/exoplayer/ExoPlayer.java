package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for ExoPlayer 1.x's ExoPlayer (not served). The player of this stand-in runs a clock
 * over its renderers' length: prepared it is ready, while it plays the position advances, and at
 * the end it reports the ended state. Listeners are called later on the thread that made the player.
 */
public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    interface ExoPlayerComponent {
        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    final class Factory {
        private Factory() {
        }

        /**
         * rendererCount is ignored. ExoPlayer 1.x builds a player that drives that many renderers
         * on its own playback thread; this stub returns a clock that plays nothing.
         */
        public static ExoPlayer newInstance(int rendererCount) {
            return new ClockPlayer();
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void prepare(TrackRenderer... renderers);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    int getPlaybackState();

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message);

    void release();

    final class ClockPlayer implements ExoPlayer {
        private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
        private final Runnable endTask = new Runnable() {
            @Override
            public void run() {
                positionMs = durationMs;
                setState(STATE_ENDED);
            }
        };
        private int state = STATE_IDLE;
        private boolean playWhenReady;
        private long durationMs;
        private long positionMs;
        private long playingSince = -1;

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        @Override
        public void prepare(TrackRenderer... renderers) {
            long durationUs = 0;
            for (TrackRenderer renderer : renderers) {
                if (renderer != null) {
                    // Only getDurationUs is read from each renderer. Renderers are never prepared,
                    // enabled or fed, unlike in ExoPlayer.
                    durationUs = Math.max(durationUs, renderer.getDurationUs());
                }
            }
            durationMs = durationUs / 1000;
            positionMs = Math.min(positionMs, durationMs);
            setState(STATE_PREPARING);
            setState(durationMs > 0 ? STATE_READY : STATE_ENDED);
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            if (this.playWhenReady != playWhenReady) {
                positionMs = getCurrentPosition();
                this.playWhenReady = playWhenReady;
                setState(state);
                for (Listener listener : listeners) {
                    listener.onPlayWhenReadyCommitted();
                }
            }
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public void seekTo(long positionMs) {
            this.positionMs = Math.max(0, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
            if (state == STATE_ENDED && this.positionMs < durationMs) {
                setState(STATE_READY);
            } else {
                setState(state);
            }
        }

        @Override
        public long getCurrentPosition() {
            if (playingSince < 0) {
                return positionMs;
            }
            return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - playingSince);
        }

        @Override
        public long getDuration() {
            return durationMs;
        }

        @Override
        public int getBufferedPercentage() {
            // Buffering is not modelled in this stub: it reports 100 once ready or ended and 0
            // otherwise, where ExoPlayer derives the figure from the buffered position.
            return state == STATE_READY || state == STATE_ENDED ? 100 : 0;
        }

        @Override
        public int getPlaybackState() {
            return state;
        }

        @Override
        public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
            // Runs the target at once on the caller's thread, where ExoPlayer's sendMessage queues
            // it for the playback thread.
            blockingSendMessage(target, messageType, message);
        }

        @Override
        public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
            try {
                target.handleMessage(messageType, message);
            } catch (ExoPlaybackException e) {
                for (Listener listener : listeners) {
                    listener.onPlayerError(e);
                }
            }
        }

        @Override
        public void release() {
            handler.removeCallbacks(endTask);
            playingSince = -1;
            state = STATE_IDLE;
            listeners.clear();
        }

        /** Sets the state, runs the clock while ready and playing, and tells the listeners. */
        private void setState(int newState) {
            positionMs = getCurrentPosition();
            handler.removeCallbacks(endTask);
            state = newState;
            if (state == STATE_READY && playWhenReady) {
                playingSince = SystemClock.uptimeMillis();
                handler.postDelayed(endTask, durationMs - positionMs);
            } else {
                playingSince = -1;
            }
            // as ExoPlayer does, listeners hear of it later on the player's thread, not inside the call
            final boolean notifyPlayWhenReady = playWhenReady;
            final int notifyState = state;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : listeners) {
                        listener.onPlayerStateChanged(notifyPlayWhenReady, notifyState);
                    }
                }
            });
        }
    }
}
