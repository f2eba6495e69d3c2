/*
 * Shows a ForumPostDarkView under the dark toolbar theme and hands the back key to that view.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.os.Bundle;

import com.ixtefen.gamecenter.forum.R;
import com.ixtefen.gamecenter.ui.base.BBBaseImageActionActivity;

public class GGForumPostDarkActivity extends BBBaseImageActionActivity {

  private ForumPostDarkView darkPostView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme has to be set before super.onCreate so that the views inflated during creation
    // pick it up.
    setTheme(R.style.BaseToolBarDark);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected final void onInit(Bundle savedInstanceState) {
    super.onInit(savedInstanceState);

    darkPostView = new ForumPostDarkView(this, this);
    setContentView(darkPostView);
  }

  @Override
  public void onBackPressed() {
    darkPostView.handleBackPressed();
  }
}
