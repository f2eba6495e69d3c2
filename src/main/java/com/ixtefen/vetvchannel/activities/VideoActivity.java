/*
 * A pass-through screen: it builds the manifest address from the user's configured base URL and
 * the intent extras, starts the player and finishes.
 */
package com.ixtefen.vetvchannel.activities;

import android.app.Activity;
import android.os.Bundle;

import com.ixtefen.gamecenter.app.AccountManager;
import com.ixtefen.gamecenter.app.UserUtil;
import com.ixtefen.gamecenter.ui.videoplayer.VideoPlayerActivity;
import com.ixtefen.vetvchannel.config.ConfigDefaults;
import com.ixtefen.vetvchannel.config.ConfigReader;

/**
 * Plays a channel video (extras videoId, videoTitle): the VeTV server's DASH manifest of the
 * video goes to the video player.
 */
public class VideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base URL is read under the current user's scope, with ConfigDefaults.BASE_URL as the
        // fallback.
        String baseUrl = ConfigReader.getString(this, UserUtil.getUserScope(AccountManager.getInstance().getUserId()),
                "base_url", ConfigDefaults.BASE_URL);
        // No separator is added before "video/", so the base must end with a slash; for a base B
        // and an id of 42 the player gets B followed by "video/42/manifest.mpd".
        VideoPlayerActivity.start(this, getIntent().getStringExtra("videoTitle"),
                baseUrl + "video/" + getIntent().getStringExtra("videoId") + "/manifest.mpd");
        finish();
    }
}
