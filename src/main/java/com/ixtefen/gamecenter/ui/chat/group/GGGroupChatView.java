/*
 * Shows a chat screen for one group, built on the shared chat view. The constructor fetches the
 * session stored under a "group."-prefixed key and builds a presenter from it, a group UI handler
 * and the shared group data source. While registered, four listeners that each point back to this
 * view take quit, disband, kick, info, member-count and invite-button events from the event bus.
 * An invite button is added to the toolbar after the base buttons, and a static helper shows a
 * non-cancelable warning once the user has been kicked.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import android.content.Context;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.data.group.GroupInfo;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.ui.chat.ChatViewHost;
import com.ixtefen.gamecenter.ui.chat.GGChatView;
import com.ixtefen.gamecenter.ui.chat.session.ChatPresenter;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.chat.options.GGChatOptionActivity;
import com.ixtefen.gas.R;

public class GGGroupChatView extends GGChatView {

    /**
     * Subscribed to both the info-update and member-count events, so this one instance is removed
     * twice in unregisterListeners.
     */
    private EventListener infoListener = new GroupInfoListener(this);

    /**
     * Handles both the quit and the disband events; kicks go to the separate listener below.
     */
    private BuddyUpdateListener quitListener = new GroupQuitListener(this);

    private BuddyUpdateListener kickListener = new GroupKickListener(this);

    private EventListener inviteListener = new InviteMemberListener(this);

    // Warns that the user was removed from the group; only shown while attached to an activity.
    static void showKickedDialog(GGGroupChatView view, GroupInfo group) {
        if (view.getActivity() != null) {
            // Not cancelable, so only the OK button closes it, and its callback receives this
            // view.
            MaterialDialog dialog = new MaterialDialog.Builder(view.getContext())
                    .content(view.getContext().getResources()
                    .getString(R.string.com_ixtefen_gamecenter_label_sys_msg_title_group_kicked, group.getName()))
                    .positiveText(R.string.com_ixtefen_gamecenter_label_ok).cancelable(false).callback(new GroupKickedDialogCallback(view)).build();
            // Puts the warning icon in the top slot, above the message text, spaced by the shared
            // padding.
            dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_ixtefen_gamecenter_icon_warning_triangle, 0,
                    0);
            dialog.getContentView().setCompoundDrawablePadding(Dimens.DRAWABLE_PADDING);
            dialog.show();
        }
    }

    public GGGroupChatView(Context context, long sessionId) {
        super(context, sessionId);
        // The session must be fetched first, since getChatController builds the presenter from the
        // chatSession field.
        chatSession = getChatAdapter();
        presenter = getChatController();
    }

    @Override
    protected final ChatPresenter getChatController() {
        GroupChatUiHandler view = new GroupChatUiHandler();
        GroupChatDataSource data = GroupChatDataSource.getInstance();
        return new ChatPresenter(chatSession, view, data);
    }

    @Override
    public final void trackView() {
        super.trackView();
        EventTracker.track(getContext(), "message_group", "view");
    }

    @Override
    public final void setupInviteButton() {
        super.setupInviteButton();
        // The base buttons are set up first, then the invite button is added with a listener that
        // holds this view.
        addToolbarButton(81, new InviteButtonListener(this));
    }

    @Override
    protected final ChatSession getChatAdapter() {
        return ChatSessionManager.getInstance().getSession(this.getEventSessionID());
    }

    @Override
    public final void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_group_option) {
            // Opens the group options and still passes the item to the base handler.
            GGChatOptionActivity.startGroupOptions(getContext(), sessionId);
        }
        super.onMenuItemSelected(item);
    }

    @Override
    protected String getEventSessionID() {
        // With sessionId 42 the key is "group.42", the same key getChatAdapter uses for the
        // session lookup.
        return "group." + sessionId;
    }

    @Override
    protected ChatViewHost getViewHost() {
        // Fetches the session anew from the manager instead of reading the chatSession field.
        return new GroupViewHost(getChatAdapter());
    }

    @Override
    public final void setupViews() {
        // Relies on chatSession having been set in the constructor.
        setCaption(chatSession.getTitle());
    }

    @Override
    public final void registerListeners() {
        super.registerListeners();
        // Six registrations across four listeners; unregisterListeners undoes every event-listener
        // pair.
        EventBus.getInstance().register("on_quit_group", quitListener);
        EventBus.getInstance().register("on_disband_group", quitListener);
        EventBus.getInstance().register("on_group_kicked_or_disbanded", kickListener);
        EventBus.getInstance().register("on_group_info_update", infoListener);
        EventBus.getInstance().register("on_invite_member_btn_click", inviteListener);
        EventBus.getInstance().register("group_member_count_updated", infoListener);
    }

    @Override
    public final void unregisterListeners() {
        // Group listeners are removed before the base listeners, the reverse of the order in which
        // registerListeners added them.
        EventBus.getInstance().unregister("on_quit_group", quitListener);
        EventBus.getInstance().unregister("on_disband_group", quitListener);
        EventBus.getInstance().unregister("on_group_kicked_or_disbanded", kickListener);
        EventBus.getInstance().unregister("on_group_info_update", infoListener);
        EventBus.getInstance().unregister("on_invite_member_btn_click", inviteListener);
        EventBus.getInstance().unregister("group_member_count_updated", infoListener);
        super.unregisterListeners();
    }
}
