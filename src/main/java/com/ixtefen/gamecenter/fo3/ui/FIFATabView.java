/*
 * A tab page that inflates a container layout and places a newly created FIFAView in its frame. It
 * forwards the tab's show and hide callbacks to that view after the base class handles them.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;

public class FIFATabView extends GGScrollableTabLayout.ContentView {

    private FIFAView fifaView;

    public FIFATabView(Context context) {
        super(context);
        inflate(context, R.layout.com_ixtefen_gamecenter_fifa_view_container, this);
        FrameLayout frameLayout =
                (FrameLayout) findViewById(R.id.com_ixtefen_gamecenter_fo3_fifa_view);
        fifaView = new FIFAView(context);
        frameLayout.addView(fifaView);
    }

    @Override
    public final void onShow() {
        super.onShow();
        fifaView.show();
    }

    @Override
    public final void onHide() {
        super.onHide();
        fifaView.hide();
    }
}
