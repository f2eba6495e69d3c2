/*
 * Hides the browser's action bar; run may be called from any thread, since the work is posted to
 * the view.
 */
package com.ixtefen.gamecenter.game.ui.image;

/** A while after the browser opened: the action bar hides, on the main thread. */
final class HideActionBarTask implements Runnable {
    private final GameImageBrowserView view;

    HideActionBarTask(GameImageBrowserView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.post(new Runnable() {
            @Override
            public void run() {
                // When there is no activity or no action bar, as after the browser has gone, there
                // is nothing to hide.
                if (view.getActivity() != null && view.getActivity().getSupportActionBar() != null) {
                    view.getActivity().getSupportActionBar().hide();
                }
            }
        });
    }
}
