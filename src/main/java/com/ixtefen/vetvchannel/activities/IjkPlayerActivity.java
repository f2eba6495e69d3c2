/*
 * A pass-through screen: it reads the saved stream key and URL, starts the video player with them
 * and finishes at once.
 */
package com.ixtefen.vetvchannel.activities;

import android.app.Activity;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.videoplayer.VideoPlayerActivity;
import com.ixtefen.vetvchannel.config.ConfigReader;

/**
 * Plays the live stream chosen last (PrefStreamingUrl, an HLS playlist) in the video player.
 */
public class IjkPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing preferences fall back to empty strings, which reach the player unchanged.
        VideoPlayerActivity.startWithSourceType(this, ConfigReader.getString(this, "PrefStreamingKey", ""),
                ConfigReader.getString(this, "PrefStreamingUrl", ""));
        // Finishing here keeps this screen off the back stack, so pressing Back in the player
        // skips it.
        finish();
    }
}
