/*
 * Shows a chat screen for one discussion, built on the shared chat view. The constructor looks up
 * the session stored under a key made from the numeric id, then builds a presenter from that
 * session, a discussion UI handler and the shared discussion data source. While registered, three
 * listeners that each point back to this view receive title, info, quit and dismiss events from
 * the event bus. The static dialog helper warns the user once the discussion is gone and hands the
 * confirmation to a callback bound to this view.
 */
package com.ixtefen.gamecenter.ui.chat.discussion;

import android.content.Context;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.data.discussion.DiscussionInfo;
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

public class GGDiscussionChatView extends GGChatView {

    /**
     * The same instance serves both the title-finished and info-updated events, so
     * unregisterListeners must pass this exact object to remove both registrations.
     */
    private EventListener infoListener = new DiscussionInfoListener(this);

    /**
     * Listeners are kept in fields so unregisterListeners removes the very objects
     * registerListeners added; a fresh instance would not match any registration.
     */
    private BuddyUpdateListener quitListener = new DiscussionQuitListener(this);

    private BuddyUpdateListener dismissListener = new DiscussionDismissListener(this);

    // Warns that the discussion no longer exists; only shown while attached to an activity.
    static void showDiscussionGoneDialog(GGDiscussionChatView view, DiscussionInfo discussion) {
        if (view.getActivity() != null) {
            // The dialog is not cancelable, so back presses and outside taps do not close it; only
            // the OK button does, and its callback receives this view.
            MaterialDialog dialog = new MaterialDialog.Builder(view.getContext())
                    .content(view.getContext().getResources()
                    .getString(R.string.com_ixtefen_gamecenter_label_discussion_no_longer_exists, discussion.getName()))
                    .positiveText(R.string.com_ixtefen_gamecenter_label_ok).cancelable(false).callback(new DiscussionGoneDialogCallback(view)).build();
            // Puts the warning icon in the top slot of the compound drawables, above the message
            // text, spaced by the shared padding.
            dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_ixtefen_gamecenter_icon_warning_triangle, 0,
                    0);
            dialog.getContentView().setCompoundDrawablePadding(Dimens.DRAWABLE_PADDING);
            dialog.show();
        }
    }

    public GGDiscussionChatView(Context context, long sessionId) {
        super(context, sessionId);
        // Order matters: the session is fetched before getChatController runs because the
        // presenter is built from the chatSession field, and swapping these lines would hand it
        // whatever chatSession held after super.
        chatSession = getChatAdapter();
        presenter = getChatController();
    }

    @Override
    protected final ChatPresenter getChatController() {
        DiscussionChatUiHandler view = new DiscussionChatUiHandler();
        DiscussionChatDataSource data = DiscussionChatDataSource.getInstance();
        return new ChatPresenter(chatSession, view, data);
    }

    @Override
    public final void trackView() {
        super.trackView();
        EventTracker.track(getContext(), "message_group", "view");
    }

    @Override
    public final void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_group_option) {
            // The options screen opens and the item still goes on to the base handler afterwards.
            GGChatOptionActivity.startDiscussionOptions(getContext(), sessionId);
        }
        super.onMenuItemSelected(item);
    }

    @Override
    public final void registerListeners() {
        super.registerListeners();
        // Four registrations of three listeners; unregisterListeners mirrors every event-listener
        // pair, so none stays registered once it runs.
        EventBus.getInstance().register("set_discussion_title_finished", infoListener);
        EventBus.getInstance().register("on_discussion_dismissed", dismissListener);
        EventBus.getInstance().register("on_quit_discussion", quitListener);
        EventBus.getInstance().register("discussion_info_updated", infoListener);
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        EventBus.getInstance().unregister("set_discussion_title_finished", infoListener);
        EventBus.getInstance().unregister("on_discussion_dismissed", dismissListener);
        EventBus.getInstance().unregister("on_quit_discussion", quitListener);
        EventBus.getInstance().unregister("discussion_info_updated", infoListener);
    }

    @Override
    protected final ChatSession getChatAdapter() {
        // Looks the session up by the prefixed key, so sessionId 42 gives the key "discussion.42".
        return ChatSessionManager.getInstance().getSession(this.getEventSessionID());
    }

    @Override
    protected ChatViewHost getViewHost() {
        // Fetches the session anew from the manager rather than reading the chatSession field.
        return new DiscussionViewHost(getChatAdapter());
    }

    @Override
    public final void setupViews() {
        // Relies on chatSession having been set in the constructor.
        setCaption(chatSession.getTitle());
    }

    @Override
    protected String getEventSessionID() {
        // The prefix keeps discussion keys apart from other chat types with the same numeric id,
        // such as the "group." keys of the group view.
        return "discussion." + sessionId;
    }
}
