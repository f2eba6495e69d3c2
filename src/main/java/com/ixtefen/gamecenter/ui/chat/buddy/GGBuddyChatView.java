/*
 * Shows a one-to-one chat with a single buddy. It looks up the shared chat session under the key
 * "chat." plus the session id, builds a presenter over that session with buddy callbacks and the
 * chat settings, and shows the session title as the caption. Six event-bus listeners are created
 * once, each holding this view; onStart registers them and onStop removes them. On resume it
 * refreshes the action bar subtitle with the buddy's status and records a view event. The options
 * menu item opens buddy options for a buddy and the profile for anyone else.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.settings.ChatSettings;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.ui.chat.GGChatView;
import com.ixtefen.gamecenter.ui.chat.ChatViewHost;
import com.ixtefen.gamecenter.ui.chat.session.ChatPresenter;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.chat.options.GGBuddyChatOptionActivity;
import com.ixtefen.gamecenter.ui.contacts.ContactActions;
import com.ixtefen.gas.R;

public class GGBuddyChatView extends GGChatView
{
    /**
     * The listeners are built once per view, so onStop unregisters the same instances that onStart
     * registered.
     */
    private BuddyUpdateListener onlineStatusListener;
    private BuddyUpdateListener buddyListListener;
    private EventListener aliasListener;
    private EventListener changeNameListener;
    private EventListener userDataListener;
    private EventListener blockStateListener;

    public GGBuddyChatView(Context context, long player_id)
    {
        super(context, player_id);
        this.onlineStatusListener = new OnlineStatusListener(this);
        this.buddyListListener = new BuddyListListener(this);
        this.aliasListener = new AliasFinishListener(this);
        this.changeNameListener = new ChangeNameListener(this);
        this.userDataListener = new UserDataListener(this);
        this.blockStateListener = new BlockStateListener(this);
        // The session is assigned before the presenter is built because getChatController reads
        // this.chatSession, so these two lines must keep this order.
        this.chatSession = getChatAdapter();
        this.presenter = getChatController();
    }

    @Override
    public final void setupViews()
    {
        setCaption(this.chatSession.getTitle());
    }

    @Override
    public final void onMenuItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_buddy_option)
        {
            // A buddy goes to the option screen and the method returns early, while any other id
            // falls through to the profile screen. Menu items with other ids are ignored.
            long buddy_id = this.chatSession.getBuddyId();
            if (BuddyManager.getInstance().isBuddy(buddy_id))
            {
                GGBuddyChatOptionActivity.startBuddyOptions(getContext(), buddy_id);
                EventTracker.track(getContext(), "chat_options_add_buddy", "tap");
                return;
            }
            ContactActions.openProfile(getContext(), buddy_id);
        }
    }

    /**
     * Does nothing when there is no activity or action bar. When there is no buddy record, the
     * subtitle is set to empty so a status from an earlier call does not stay on screen.
     */
    final void showBuddyStatus()
    {
        if (getActivity() != null)
        {
            ActionBar actionBar = getActivity().getSupportActionBar();
            if (actionBar != null)
            {
                BuddyInfo buddy = BuddyManager.getInstance().getBuddy(Long.valueOf(sessionId));
                if (buddy != null)
                {
                    actionBar.setSubtitle(buddy.getDisplayStatus());
                    return;
                }
                actionBar.setSubtitle("");
            }
        }
    }

    @Override
    protected ChatViewHost getViewHost()
    {
        // Each call looks up the session again instead of reusing the chatSession field.
        return new BuddyChatViewHost(getChatAdapter());
    }

    @Override
    protected final ChatSession getChatAdapter()
    {
        return ChatSessionManager.getInstance().getSession(getEventSessionID());
    }

    @Override
    protected String getEventSessionID()
    {
        // Key used by getChatAdapter; for example, session id 42 gives "chat.42".
        return "chat." + this.sessionId;
    }

    @Override
    protected final ChatPresenter getChatController()
    {
        BuddyChatCallbacks callbacks = new BuddyChatCallbacks();
        ChatSettings settings = ChatSettings.getInstance();
        return new ChatPresenter(this.chatSession, callbacks, settings);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Runs after the superclass resume, so the subtitle shows the buddy's current status each
        // time the view comes back.
        showBuddyStatus();
        EventTracker.track(getContext(), "message_p2p", "view");
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Registrations here and in onStop are paired by event name and listener instance. An
        // event added to one list needs the same entry in the other.
        EventBus.getInstance().register("set_alias_finish", this.aliasListener);
        EventBus.getInstance().register("set_user_data_finished", this.userDataListener);
        EventBus.getInstance().register("buddy_block_state_changed", this.blockStateListener);
        EventBus.getInstance().register("buddy_list_updated", this.buddyListListener);
        EventBus.getInstance().register("online_status_changed", this.onlineStatusListener);
        EventBus.getInstance().register("change_name_finished", this.changeNameListener);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        EventBus.getInstance().unregister("set_alias_finish", this.aliasListener);
        EventBus.getInstance().unregister("set_user_data_finished", this.userDataListener);
        EventBus.getInstance().unregister("buddy_block_state_changed", this.blockStateListener);
        EventBus.getInstance().unregister("buddy_list_updated", this.buddyListListener);
        EventBus.getInstance().unregister("online_status_changed", this.onlineStatusListener);
        EventBus.getInstance().unregister("change_name_finished", this.changeNameListener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }
}
