/*
 * The timeout for creating a discussion. Whatever thread runs it, the UI work is posted to the
 * main looper, where the views and the options menu must be touched.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gas.R;

/**
 * Runs when the server did not make the discussion within 5 s: the wait ends, the confirm item
 * works again and the user is told.
 */
final class TimeoutTask implements Runnable {
    private final BTChatCreateView view;

    TimeoutTask(BTChatCreateView view) {
        this.view = view;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.dismissLoading();
                view.menuEnabled = true;
                // The activity may be gone by then; only the menu refresh needs it.
                if (view.getActivity() != null) {
                    view.getActivity().supportInvalidateOptionsMenu();
                }
                ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
            }
        });
    }
}
