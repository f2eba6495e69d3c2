/*
 * Builds a black full-screen image browser for one game under an action bar. The constructor wraps
 * the game id in a GameInfo, and createContentView supplies the browser widget. setupViews then
 * sets the caption and adapter from that GameInfo, posts a toggle of the action bar to run after
 * the browser's pending work, and schedules a task to hide the bar two seconds later on the
 * background executor.
 */
package com.ixtefen.gamecenter.game.ui.image;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.ixtefen.android.uikit.image.browser.GImageBrowserView;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;

public class GameImageBrowserView extends BBBaseActionView {
    GImageBrowserView browser;
    private Runnable hideActionBarTask;
    private GameInfo imageSet;
    final int position;

    /**
     * Flips the support action bar between shown and hidden, and does nothing when the activity
     * has no action bar.
     */
    static void toggleActionBar(GameImageBrowserView view) {
        ActionBar supportActionBar = view.getActivity().getSupportActionBar();
        if (supportActionBar != null) {
            if (supportActionBar.isShowing()) {
                supportActionBar.hide();
            } else {
                supportActionBar.show();
            }
        }
    }

    public GameImageBrowserView(Context context, long gameId, int position) {
        super(context);

        hideActionBarTask = new HideActionBarTask(this);
        imageSet = new GameInfo(gameId);
        this.position = position;
    }

    @Override
    protected final boolean showsActionBar() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        // No layout resource is used; the content is built in code by createContentView.
        return 0;
    }

    @Override protected final View createContentView(Context context) {
        browser = new GImageBrowserView(context);
        browser.setBackgroundColor(0xff000000);
        return browser;
    }

    @Override public final void setupViews() {
        super.setupViews();

        setCaption(imageSet.getTitle());

        BrowserCallback browserCallback = new BrowserCallback(this);
        browser.setAdapter(new ImageBrowserAdapter(imageSet.getImages(), browserCallback));
        browser.refresh();
        browser.post(new ToggleActionBarTask(this));
        BackgroundExecutor.getInstance().postDelayed(hideActionBarTask, 2000);
    }
}
