/*
 * Hosts a WebViewFragment inside a single activity that can be opened in several ways. Each static
 * start method packs the URL and optional settings into Intent extras. onCreate inflates the
 * layout and then calls attachWebFragment, which hands every extra to the fragment as its
 * arguments. The fragment gets the first chance to consume the back key before the activity
 * finishes.
 */
package com.ixtefen.gxx.base.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ixtefen.gxx.base.CommentHost;
import com.ixtefen.gxx.base.ResourceIds;
import com.ixtefen.gxx.commons.util.RegionUtils;
import com.ixtefen.gxx.protocol.gson.game.details.GameNavBarConfig;

public class BasicWebViewActivity extends CommentHost
{
    /**
     * Set only by attachWebFragment, and only when the layout has the fragment container. It stays
     * null otherwise, so onBackPressed checks it before use.
     */
    protected WebViewFragment webFragment;

    public static void start(Context context, String url) {
        // Uses an empty title rather than null, so the title extra is always present.
        startWithTitle(context, url, "");
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, BasicWebViewActivity.class);
        // The fragment reads these keys, because attachWebFragment forwards the whole extras
        // bundle unchanged.
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        context.startActivity(intent);
    }

    public static void startHideActionBar(Context context, String url, String title) {
        Intent intent = new Intent(context, BasicWebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_HIDE_ACTION_BAR", true);
        context.startActivity(intent);
    }

    public static void startWithColors(Context context, String url, String title, int bgColor, int fgColor) {
        Intent intent = new Intent(context, BasicWebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_BG_COLOR", bgColor);
        intent.putExtra("EXTRA_FG_COLOR", fgColor);
        context.startActivity(intent);
    }

    public static void startWithNavBar(Context context, String url, GameNavBarConfig navBarConfig) {
        Intent intent = new Intent(context, BasicWebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        // When the config is null the extra is left out entirely, so the fragment sees the key as
        // absent.
        if (navBarConfig != null) {
            intent.putExtra("EXTRA_NAVBAR_CONFIG", navBarConfig);
        }
        context.startActivity(intent);
    }

    public static void startAtComments(Context context, String url, String objectId) {
        Intent intent = new Intent(context, BasicWebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_OBJECT_ID", objectId);
        // The object id and this flag together ask the page to open with its comments showing.
        intent.putExtra("EXTRA_SHOW_COMMENTS_AT_LAUNCH", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.com_ixtefen_gamecenter_activity_web);
        attachWebFragment();
    }

    @Override
    protected boolean isToolbarVisible() {
        return RegionUtils.isToolbarEnabled();
    }

    /**
     * Called from onCreate after setContentView, because it looks up the container view in the
     * inflated layout.
     */
    protected void attachWebFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the fragment manager restores the old fragment under this tag.
        // Reusing it avoids adding a second web fragment on top of the first.
        Fragment fragment = fm.findFragmentByTag("tag_web_fragment");
        if (findViewById(ResourceIds.IdRes.fragment_container) != null) {
            if (fragment == null) {
                webFragment = new WebViewFragment();
                // Passes every launch extra straight through, so new extras need no extra plumbing
                // here.
                webFragment.setArguments(getIntent().getExtras());
                fm.beginTransaction()
                        .add(ResourceIds.IdRes.fragment_container, webFragment, "tag_web_fragment")
                        .commit();
            } else if (fragment instanceof WebViewFragment) {
                // A restored fragment is only kept if it has the expected type. Otherwise
                // webFragment stays null and back presses go straight to the activity.
                webFragment = (WebViewFragment) fragment;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(ResourceIds.MenuRes.option_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle close for actionbar
        if (item.getItemId() == ResourceIds.IdRes.action_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // handleBackPressed returns true when the fragment consumed the key, and then the activity
        // does not finish.
        if (webFragment != null && webFragment.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
