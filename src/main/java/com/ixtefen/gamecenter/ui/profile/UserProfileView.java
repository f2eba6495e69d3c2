/*
 * Another user's profile screen: it shows the stored record, then asks the server by the user id
 * as text. While registered, buddy and blacklist updates make the activity reload its profile and
 * rebuild the options menu, and menu taps go to the activity's current presenter.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.content.Context;
import android.view.MenuItem;

import com.ixtefen.gamecenter.buddies.UserManager;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gas.R;

/**
 * Another user's profile. Its menu comes from the screen's presenter, which is chosen again (and
 * the menu made again) when the user's buddy or blocked state changes.
 */
final class UserProfileView extends ProfileView implements EventListener {
    private final GGUserProfileActivity activity;

    UserProfileView(GGUserProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_profile);
        show(UserManager.getUser(activity.userId));
        // The id is sent as its digits, the lookup form that ProfileView.refresh accepts besides a
        // user name.
        refresh(String.valueOf(activity.userId));
    }

    @Override
    public void registerListeners() {
        EventBus.getInstance().register("buddy_updated", this);
        EventBus.getInstance().register("blacklist_updated", this);
    }

    @Override
    public void unregisterListeners() {
        EventBus.getInstance().unregister("buddy_updated", this);
        EventBus.getInstance().unregister("blacklist_updated", this);
    }

    @Override
    public void onEvent(Object data) {
        // Every event on either topic triggers the same reload; the event data is ignored.
        activity.loadProfile();
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        activity.presenter.onMenuItem(item, activity);
    }
}
