/*
 * Hands the saved stream URL to the in-app web screen and finishes at once, so only the web screen
 * stays open.
 */
package com.ixtefen.vetvchannel.activities;

import android.app.Activity;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.vetvchannel.config.ConfigReader;

/**
 * Plays the live stream chosen last when it is a YouTube page (PrefStreamingUrl): the page opens
 * in the app's browser, which plays it.
 */
public class YoutubeStreamPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty string is passed when no URL has been saved.
        GGRemoteWebActivity.open(this, ConfigReader.getString(this, "PrefStreamingUrl", ""));
        finish();
    }
}
