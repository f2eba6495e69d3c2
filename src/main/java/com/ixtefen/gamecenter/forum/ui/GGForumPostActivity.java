/*
 * Hosts a ForumPostView as the content view and routes the back key to it. The post menu item's
 * enabled state is taken from postEnabled, which starts false and is read each time the menu is
 * prepared.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.os.Bundle;
import android.view.Menu;

import com.ixtefen.gamecenter.forum.R;
import com.ixtefen.gamecenter.ui.base.BBBaseImageActionActivity;

public class GGForumPostActivity extends BBBaseImageActionActivity {

  private ForumPostView postView;
  boolean postEnabled;

  public GGForumPostActivity() {
    postEnabled = false;
  }

  @Override
  protected final void onInit(Bundle savedInstanceState) {
    super.onInit(savedInstanceState);

    postView = new ForumPostView(this, this);
    setContentView(postView);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.option_post, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    menu.findItem(R.id.action_post).setEnabled(postEnabled);
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onBackPressed() {
    // Finishing is left to the view, because the default back behaviour is never called here.
    postView.handleBackPressed();
  }
}
