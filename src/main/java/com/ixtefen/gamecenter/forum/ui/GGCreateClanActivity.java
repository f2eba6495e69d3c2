/*
 * Hosts an ErrorListener as the whole content view and lets it drive the screen: each time the
 * menu is prepared, the create item's enabled state is read from it, and the back key is handed to
 * it instead of finishing the activity directly.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.os.Bundle;
import android.view.Menu;

import com.ixtefen.gamecenter.forum.R;
import com.ixtefen.gamecenter.ui.base.BBBaseImageActionActivity;

public class GGCreateClanActivity extends BBBaseImageActionActivity {

  private ErrorListener createClanView;

  @Override
  protected final void onInit(Bundle savedInstanceState) {
    super.onInit(savedInstanceState);

    createClanView = new ErrorListener(this, this);
    setContentView(createClanView);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.option_create, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    menu.findItem(R.id.action_create).setEnabled(createClanView.isCreateEnabled());
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onBackPressed() {
    createClanView.handleBackPressed();
  }
}
