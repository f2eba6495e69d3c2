/*
 * Screen for writing a forum post. Content creation makes a ForumPostView the whole layout, and
 * the options menu comes from the post menu resource. The back key is passed to the view instead
 * of finishing the activity.
 */
package com.ixtefen.gamecenter.ui.forum;

import android.os.Bundle;
import android.view.Menu;

import com.ixtefen.gamecenter.ui.base.BBBaseImageActionActivity;
import com.ixtefen.gas.R;

public class GGForumPostActivity extends BBBaseImageActionActivity {
    private boolean isPosting = false;
    private ForumPostView postView;

    ToolbarHelper toolbarHelper;

    @Override
    protected final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        postView = new ForumPostView(this, this);
        setContentView(this.postView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_post, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing this screen is left to ForumPostView.
        this.postView.handleBackPressed();
    }

}
