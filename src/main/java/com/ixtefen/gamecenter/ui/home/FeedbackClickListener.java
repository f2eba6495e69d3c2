/*
 * Opens the address given at construction in GGRemoteWebActivity, titled with the feedback label.
 */
package com.ixtefen.gamecenter.ui.home;

import android.view.View;

import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

/** The me tab's feedback row opens the region's help desk page. */
final class FeedbackClickListener implements View.OnClickListener {
    private final GGMeTabFragment fragment;
    private final String url;

    FeedbackClickListener(GGMeTabFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The label is read from resources at click time, while the address was fixed when the
        // listener was built.
        GGRemoteWebActivity.open(fragment.getActivity(), url, ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_feedback));
    }
}
