/*
 * Builds the "me" tab, which has a profile header and rows for account, settings, payment,
 * feedback, VIP and Facebook. Each row gets its icon, title and click listener. Which rows appear
 * depends on the region read from AppState: feedback shows only for "VN" and "TW", and VIP only
 * for "VN". Creating the view starts a shell-count request and a user info request. onViewCreated
 * subscribes listeners to bus events, and onDestroyView unsubscribes the same event and listener
 * pairs. Each onResume redraws the name, id, avatar, shell count and red-dot badges from
 * UserManager, GameSession and BadgeManager.
 */
package com.ixtefen.gamecenter.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.UiEventListener;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.manager.BadgeManager;
import com.ixtefen.gamecenter.buddies.UserManager;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.network.request.user.UserInfoRequest;
import com.ixtefen.gamecenter.ui.control.CircleBackgroundTextView;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.ViewUtils;
import com.ixtefen.gas.R;

public class GGMeTabFragment extends Fragment
{
    /**
     * Kept as a field because refreshProfile toggles this row's visibility on every resume.
     */
    private View accountItem;
    /**
     * The badge fields stay null until onCreateView runs, which is why refreshBadges checks each
     * one before use.
     */
    private CircleBackgroundTextView settingsBadge;
    private CircleBackgroundTextView accountBadge;
    private CircleBackgroundTextView facebookBadge;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment machinery, not here.
        View root = inflater.inflate(R.layout.com_ixtefen_gamecenter_me, container, false);
        ViewUtils.setOnClickListener(root, R.id.com_ixtefen_gamecenter_my_profile, new MyProfileClickListener(this));
        ViewUtils.setOnClickListener(root, R.id.com_ixtefen_gamecenter_img_avatar, new AvatarClickListener(this));

        accountItem = root.findViewById(R.id.com_ixtefen_gamecenter_me_item_account);
        ViewUtils.setImageResource(accountItem, R.id.com_ixtefen_gamecenter_iv_me_item_icon, R.drawable.icon_settings_account);
        ViewUtils.setText(accountItem, R.id.com_ixtefen_gamecenter_tv_me_item_title, R.string.com_ixtefen_gamecenter_label_account);
        accountItem.setOnClickListener(new AccountClickListener(this));
        // Every row uses the same child ids for icon, title and badge, so each lookup is scoped to
        // its row view rather than to root.
        accountBadge = (CircleBackgroundTextView) accountItem.findViewById(R.id.com_ixtefen_gamecenter_tv_me_item_red_dot_badge);

        View settingsItem = root.findViewById(R.id.com_ixtefen_gamecenter_me_item_settings);
        ViewUtils.setImageResource(settingsItem, R.id.com_ixtefen_gamecenter_iv_me_item_icon, R.drawable.symbol_settings);
        ViewUtils.setText(settingsItem, R.id.com_ixtefen_gamecenter_tv_me_item_title, R.string.com_ixtefen_gamecenter_label_settings);
        settingsItem.setOnClickListener(new SettingsClickListener(this));
        settingsBadge = (CircleBackgroundTextView) settingsItem.findViewById(R.id.com_ixtefen_gamecenter_tv_me_item_red_dot_badge);

        View paymentItem = root.findViewById(R.id.com_ixtefen_gamecenter_me_item_payment);
        ViewUtils.setImageResource(paymentItem, R.id.com_ixtefen_gamecenter_iv_me_item_icon, R.drawable.symbol_redeem);
        ViewUtils.setText(paymentItem, R.id.com_ixtefen_gamecenter_tv_me_item_title, R.string.com_ixtefen_gamecenter_label_payment);
        paymentItem.setOnClickListener(new PaymentClickListener(this));

        // The region is read once per view creation, so a region change shows only after the view
        // is rebuilt.
        String region = AppState.getInstance().getRegion();
        View feedbackItem = root.findViewById(R.id.layout_feedback);
        if ("VN".equals(region) || "TW".equals(region))
        {
            ViewUtils.setImageResource(feedbackItem, R.id.com_ixtefen_gamecenter_iv_me_item_icon, R.drawable.icon_settings_feedback);
            feedbackItem.setVisibility(View.VISIBLE);
            String url;
            if ("VN".equals(region))
            {
                ViewUtils.setText(feedbackItem, R.id.com_ixtefen_gamecenter_tv_me_item_title, R.string.com_ixtefen_gamecenter_label_feedback);
                // The "use_test" preference picks the test or production endpoint. The URL is
                // fixed into the listener here, so flipping the preference takes effect only when
                // the view is rebuilt.
                url = Prefs.getInstance().getBoolean("use_test", false) ? "http://test.helpdesk-vn.example/gui-yeu-cau?ref=gas" : "http://helpdesk-vn.example/gui-yeu-cau?ref=gas";
            } else
            {
                // Rows for "TW" use the customer service label instead of the feedback label.
                ViewUtils.setText(feedbackItem, R.id.com_ixtefen_gamecenter_tv_me_item_title, R.string.com_ixtefen_gamecenter_label_customer_service);
                url = Prefs.getInstance().getBoolean("use_test", false) ? "https://dev.service-tw.example" : "https://service-tw.example";
            }
            feedbackItem.setOnClickListener(new FeedbackClickListener(this, url));
        }else{
            // For every other region, including a null region, the feedback row is removed from
            // layout.
            feedbackItem.setVisibility(View.GONE);
        }

        View vipItem = root.findViewById(R.id.com_ixtefen_gamecenter_me_item_vip);
        View vipTopPad = root.findViewById(R.id.com_ixtefen_gamecenter_me_item_vip_toppad);
        View vipBotPad = root.findViewById(R.id.com_ixtefen_gamecenter_me_item_vip_botpad);
        ViewUtils.setImageResource(vipItem, R.id.com_ixtefen_gamecenter_iv_me_item_icon, R.drawable.icon_settings_vipcircle);
        ViewUtils.setText(vipItem, R.id.com_ixtefen_gamecenter_tv_me_item_title, R.string.com_ixtefen_gamecenter_label_vip);
        // Outside "VN" the VIP row and both spacer views around it are hidden. In "VN" the row
        // gets a click listener and the spacers keep their layout visibility.
        if("VN".equals(region)){
            vipItem.setOnClickListener(new VipClickListener(this));
        }else{
            vipItem.setVisibility(View.GONE);
            vipBotPad.setVisibility(View.GONE);
            vipTopPad.setVisibility(View.GONE);
        }

        View facebookItem = root.findViewById(R.id.com_ixtefen_gamecenter_me_item_facebook);
        ViewUtils.setImageResource(facebookItem, R.id.com_ixtefen_gamecenter_iv_me_item_icon, R.drawable.icon_settings_fbcircle);
        ViewUtils.setText(facebookItem, R.id.com_ixtefen_gamecenter_tv_me_item_title, R.string.com_ixtefen_gamecenter_label_facebook);
        facebookItem.setOnClickListener(new FacebookClickListener(this));
        facebookBadge = (CircleBackgroundTextView) facebookItem.findViewById(R.id.com_ixtefen_gamecenter_tv_me_item_red_dot_badge);

        ViewUtils.setOnClickListener(root, R.id.com_ixtefen_gamecenter_user_profile_shell_icon, new ShellIconClickListener(this));

        // Both requests are started without waiting for them. Until their results arrive, onResume
        // shows whatever shell count and user data are already cached.
        GameSession.getInstance().requestShellCount();
        new UserInfoRequest().start();

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and mirrored pair for pair in onDestroyView, so listeners are attached
        // only while the view exists. A single listener object serves two events each for profile
        // and misc info.
        EventBus.getInstance().register("change_name_finished", profileListener);
        EventBus.getInstance().register("update_gpp_finished", profileListener);
        EventBus.getInstance().register("get_misc_info_finished", miscInfoListener);
        EventBus.getInstance().register("shells_changed", miscInfoListener);
        EventBus.getInstance().register("app_new_version_notification", versionListener);
        EventBus.getInstance().register("refresh_recent_games", recentGamesListener);

        // The view is tracked once when it is created, and again by onHiddenChanged each time the
        // fragment is shown after being hidden.
        EventTracker.track(getActivity(), "me", "view");
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            EventTracker.track(getActivity(), "me", "view");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so changes made elsewhere, such as a new name or new badge state,
        // appear when the user comes back to the tab.
        refreshProfile();
        refreshShells();
        refreshBadges();
    }

    @Override
    public void onDestroyView()
    {
        // The list must match onViewCreated exactly. Any pair left registered would still
        // reference this fragment after its view is gone.
        super.onDestroyView();
        EventBus.getInstance().unregister("change_name_finished", profileListener);
        EventBus.getInstance().unregister("update_gpp_finished", profileListener);
        EventBus.getInstance().unregister("get_misc_info_finished", miscInfoListener);
        EventBus.getInstance().unregister("shells_changed", miscInfoListener);
        EventBus.getInstance().unregister("app_new_version_notification", versionListener);
        EventBus.getInstance().unregister("refresh_recent_games", recentGamesListener);
    }

    /**
     * Does nothing when getView() is null, that is before onCreateView or after onDestroyView, so
     * listeners can call it at any time.
     */
    final void refreshProfile()
    {
        if (getView() != null)
        {
            UserManager.getInstance();
            AvatarLoader user = UserManager.getUser(AppState.getInstance().getUserId());
            ViewUtils.setChildText(getView(), R.id.com_ixtefen_gamecenter_tv_user_profile_name, user.getNameByConvention());
            // The id line is the localized prefix string followed directly by user.getName(), with
            // no separator added here.
            ViewUtils.setChildText(getView(), R.id.com_ixtefen_gamecenter_tv_user_profile_id, ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_me_uid_prefix) + user.getName());
            ImageView avatar = (ImageView) getView().findViewById(R.id.com_ixtefen_gamecenter_img_avatar);
            user.loadUserAvatar(avatar);

            // Both values default to 0 when unset. If password_status and username_status are both
            // 0, the account row is hidden; if either is nonzero, for example password_status 1,
            // it is shown.
            accountItem.setVisibility(AppState.getInstance().getInt("password_status", 0) == 0 && AppState.getInstance().getInt("username_status", 0) == 0 ? View.GONE : View.VISIBLE);
        }
    }

    final void refreshShells()
    {
        if (getView() != null)
        {
            // Shows the count currently cached in GameSession as a decimal string; it does not
            // fetch a new value.
            ViewUtils.setChildText(getView(), R.id.com_ixtefen_gamecenter_tv_user_profile_shell, String.valueOf(GameSession.getInstance().getShellCount()));
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so these listeners exist before
     * onViewCreated registers them, even though they are declared further down.
     */
    private UiEventListener profileListener = new ProfileUpdateListener(this);
    private UiEventListener miscInfoListener = new ShellsUpdateListener(this);
    private UiEventListener versionListener = new NewVersionListener(this);
    private UiEventListener recentGamesListener = new RecentGamesListener(this);

    final void refreshBadges()
    {
        if (settingsBadge != null)
        {
            if (BadgeManager.getInstance().hasSettingsBadge())
            {
                settingsBadge.setVisibility(View.VISIBLE);
            } else
            {
                settingsBadge.setVisibility(View.GONE);
            }
        }

        if (accountBadge != null)
        {
            if (BadgeManager.getInstance().hasAccountBadge())
            {
                accountBadge.setVisibility(View.VISIBLE);
            } else
            {
                accountBadge.setVisibility(View.GONE);
            }
        }

        if (facebookBadge != null)
        {
            // The Facebook dot is driven by the badge count under the key "facebook.": a count of
            // 0 hides it and 1 or more shows it.
            if (BadgeManager.getInstance().getBadgeCount("facebook.") > 0)
            {
                facebookBadge.setVisibility(View.VISIBLE);
            } else
            {
                facebookBadge.setVisibility(View.GONE);
            }
        }
    }
}
