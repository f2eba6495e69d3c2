/*
 * Opens the VIP page in the app's remote web screen, titled with the VIP label, when the me tab's
 * VIP row is tapped.
 */
package com.ixtefen.gamecenter.ui.home;

import android.view.View;

import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

/** The me tab's VIP row (Vietnam only) opens the VIP page. */
final class VipClickListener implements View.OnClickListener {
    /**
     * The fixed address of the VIP page for the Vietnam region; it is package-visible, not
     * private.
     */
    static final String URL = "https://vip.gamecenter.example/?region=VN";
    private final GGMeTabFragment fragment;

    VipClickListener(GGMeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GGRemoteWebActivity.open(fragment.getActivity(), URL, ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_vip));
    }
}
