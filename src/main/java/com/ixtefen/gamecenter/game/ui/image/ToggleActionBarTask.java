/*
 * Opens the browser at the chosen screenshot and makes sure the action bar shows. run does nothing
 * once the view has no activity.
 */
package com.ixtefen.gamecenter.game.ui.image;

/** Once the browser is laid out: opens at the screenshot tapped and shows the action bar. */
final class ToggleActionBarTask implements Runnable {
    private final GameImageBrowserView view;

    ToggleActionBarTask(GameImageBrowserView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.getActivity() == null) {
            return;
        }
        // false jumps straight to the page, without scrolling through the pages before it.
        view.browser.setCurrentItem(view.position, false);
        // Toggles only when the bar is hidden, so a bar already showing stays.
        if (view.getActivity().getSupportActionBar() != null && !view.getActivity().getSupportActionBar().isShowing()) {
            GameImageBrowserView.toggleActionBar(view);
        }
    }
}
