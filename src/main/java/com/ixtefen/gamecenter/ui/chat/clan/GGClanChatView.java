/*
 * Chat screen for a clan, built on the generic chat view. The constructor looks up the clan's chat
 * session under a "clan."-prefixed key and builds a presenter around it. registerListeners and
 * unregisterListeners add and remove three clan event listeners on the shared event bus for
 * quitting, being kicked and member updates, using the same field instances each time. The clan
 * options menu item opens the clan options screen, and showClanRemovedDialog tells the user the
 * clan is gone when the view still has an activity.
 */
package com.ixtefen.gamecenter.ui.chat.clan;

import android.content.Context;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.data.clan.ClanInfo;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.chat.ChatViewHost;
import com.ixtefen.gamecenter.ui.chat.GGChatView;
import com.ixtefen.gamecenter.ui.chat.options.GGChatOptionActivity;
import com.ixtefen.gamecenter.ui.chat.session.ChatPresenter;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gas.R;

public class GGClanChatView extends GGChatView {

	/**
	 * chatSession must be assigned before getChatController runs, because the presenter is built
	 * from this.chatSession and would otherwise receive whatever the field held before.
	 */
	public GGClanChatView(Context context, long sessionID) {
		super(context, sessionID);
		this.chatSession = getChatAdapter();
		this.presenter = getChatController();
	}
	
	@Override
	protected final ChatPresenter getChatController() {
		ErrorListener errorListener = new ErrorListener();
		ChatItemHandler chatItemHandler = ChatItemHandler.getInstance();
		return new ChatPresenter(this.chatSession, errorListener, chatItemHandler);
	}

	/**
	 * Listeners are fields so that unregisterListeners passes the same instances that registerListeners
	 * registered.
	 */
	private BuddyUpdateListener onQuitClanListener = new QuitClanListener(this);
	
	private BuddyUpdateListener onClanKickedListener = new ClanKickedListener(this);
	
	private EventListener onClanMemberUpdateListener = new ClanMemberUpdateListener(this);

	// Tells the user that the clan is gone; only while the view is still attached to an activity.
	static void showClanRemovedDialog(GGClanChatView view, ClanInfo clan) {
		if(view.getActivity() != null) {
			MaterialDialog dialog = new MaterialDialog.Builder(view.getContext())
					.content(view.getContext().getResources()
					.getString(R.string.com_ixtefen_gamecenter_label_sys_msg_title_clan_kicked_or_disbanded, clan.getName()))
					.positiveText(R.string.com_ixtefen_gamecenter_label_ok).cancelable(false).callback(new ClanRemovedDialogCallback(view)).build();
			// The warning icon goes into the top compound drawable slot, so it sits above the
			// message text.
			dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_ixtefen_gamecenter_icon_warning_triangle, 0, 0);
			dialog.getContentView().setCompoundDrawablePadding(Dimens.iconUnit);
			dialog.show();
		}
	}
	
	@Override
	public final void trackView() {
		super.trackView();
		EventTracker.track(this.getContext(), "message_group", "view");
	}
	
	@Override
	public final void onMenuItemSelected(MenuItem item) {
		// The group option item opens the clan options screen, and super still receives every
		// item, this one included.
		if(item.getItemId() == R.id.action_group_option) {
			GGChatOptionActivity.startClanOptions(getContext(), sessionId);
		}
		super.onMenuItemSelected(item);
	}

	@Override
	protected final ChatSession getChatAdapter() {
		return ChatSessionManager.getInstance().getSession(getEventSessionID());
	}
	
	@Override
	protected String getEventSessionID() {
		// For sessionId 42 this yields "clan.42", the key getChatAdapter uses to look up the
		// session.
		return "clan." + sessionId;
	}
	
	@Override
	protected ChatViewHost getViewHost() {
		// Looks the session up again through getChatAdapter rather than reusing the chatSession
		// field.
		return new ClanViewHost(getChatAdapter());
	}
	
	@Override
	public final void setupViews() {
		// The caption comes from the session title, so chatSession must already be set.
		this.setCaption(chatSession.getTitle());
	}

	@Override
	public final void registerListeners() {
		// super registers first and unregisters last, so the order in unregisterListeners mirrors
		// this one.
		super.registerListeners();
		EventBus.getInstance().register("on_quit_clan", onQuitClanListener);
		EventBus.getInstance().register("on_clan_kicked", onClanKickedListener);
		EventBus.getInstance().register("on_clan_member_update", onClanMemberUpdateListener);
	}

	@Override
	public final void unregisterListeners() {
		EventBus.getInstance().unregister("on_quit_clan", onQuitClanListener);
		EventBus.getInstance().unregister("on_clan_kicked", onClanKickedListener);
		EventBus.getInstance().unregister("on_clan_member_update", onClanMemberUpdateListener);
		super.unregisterListeners();
	}
	
}
