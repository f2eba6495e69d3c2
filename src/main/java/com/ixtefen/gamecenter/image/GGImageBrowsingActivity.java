/*
 * Activity that opens the chat image browser for a session. start packs the session key, message
 * id and image index into the intent, and onCreateContent reads them back under the same keys to
 * build the browser view.
 */
package com.ixtefen.gamecenter.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gas.R;

/**
 * an activity for browsing message images in a session
 */
public class GGImageBrowsingActivity extends BBBaseActionActivity
{

    public static void start(Context context, String sessionKey, long msgId, int imageIndex)
    {
        Intent intent = new Intent(context, GGImageBrowsingActivity.class);
        intent.putExtra("session_key", sessionKey);
        intent.putExtra("msg_id", msgId);
        intent.putExtra("img_index", imageIndex);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateContent(Bundle savedInstanceState)
    {
        super.onCreateContent(savedInstanceState);

        Intent intent = getIntent();
        String sessionKey = intent.getStringExtra("session_key");
        // Missing extras default to message id 0 and image index 0.
        long msgId = intent.getLongExtra("msg_id", 0L);
        int imageIndex = intent.getIntExtra("img_index", 0);

        GGChatSessionImageBrowserView browserView = new GGChatSessionImageBrowserView(this, sessionKey, msgId, imageIndex);
        setContentView(browserView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.option_gallery, menu);
        // The gallery menu is reused with its share action hidden.
        menu.findItem(R.id.action_share).setVisible(false);
        return super.onCreateOptionsMenu(menu);

    }

}
