/*
 * Works out which forum page to show and hosts it in a single GGForumTabFragment. The address
 * comes from the "url" extra or, failing that, from the intent's data URI, with lang and region
 * query parameters added when they are absent. When neither source exists the activity finishes.
 * Back presses go to the fragment first.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.ixtefen.gamecenter.forum.R;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGForumActivity extends BBBaseActionActivity {

  private GGForumTabFragment tabFragment;

  @Override
  protected final void onInit(Bundle savedInstanceState) {
    super.onInit(savedInstanceState);

    setContentView(R.layout.com_ixtefen_gamecenter_activity_forum);

    String url = getIntent().getStringExtra("url");
    if (TextUtils.isEmpty(url)) {
      Uri data = getIntent().getData();
      // Without an extra or a data URI there is nothing to load, and the return keeps the fragment
      // from being created at all.
      if (data == null) {
        finish();
        return;
      }
      Uri.Builder builder = data.buildUpon();
      // Parameters already on the URI win: with ?lang=de present, de is kept and only region is
      // appended.
      if (TextUtils.isEmpty(data.getQueryParameter("lang"))) {
        builder.appendQueryParameter("lang", com.ixtefen.gamecenter.buddies.LocaleHelper.getLanguage());
      }
      if (TextUtils.isEmpty(data.getQueryParameter("region"))) {
        builder.appendQueryParameter("region", com.ixtefen.gamecenter.app.AppConfig.getInstance().getRegion());
      }
      url = builder.build().toString();
    }

    tabFragment = new GGForumTabFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putBoolean("single", true);
    tabFragment.setArguments(args);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Replaces the copy that the fragment manager restores after a recreation.
    transaction.replace(R.id.layout_forum, tabFragment, "forum");
    transaction.commit();
  }

  @Override
  public void onBackPressed() {
    if (tabFragment == null || !tabFragment.handleBack()) {
      super.onBackPressed();
    }
  }
}
