/*
 * Lets the user pick buddies and then opens or creates a chat. confirmSelection adds any excluded
 * buddy to the picks. One pick opens a direct buddy chat; two to twenty picks look for an existing
 * discussion with exactly those members plus the current user and open it, or otherwise send a
 * create request with a generated name and schedule a 5 second timeout task. initViews registers
 * result handlers for request codes 1616 and 1617 and loads the discussion repository that
 * confirmSelection searches. The temp id listener is registered and unregistered with the event
 * bus as one field instance.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import android.app.Activity;
import android.content.Context;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.cache.ChatCache;
import com.ixtefen.gamecenter.common.CollectionUtils;
import com.ixtefen.gamecenter.data.discussion.Discussion;
import com.ixtefen.gamecenter.data.discussion.DiscussionRepository;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.manager.UserInfoManager;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.model.Buddy;
import com.ixtefen.gamecenter.network.request.discussion.CreateDiscussionRequest;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.ui.buddy.selection.BTBuddyMSelectionBaseActionView;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;
import com.ixtefen.gamecenter.ui.contacts.model.BuddyItem;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BTChatCreateView extends BTBuddyMSelectionBaseActionView {

	/**
	 * Created and loaded in initViews; confirmSelection searches it, so initViews must run first.
	 */
	private DiscussionRepository chatRepository;
	/**
	 * Created the first time a new discussion is requested.
	 */
	private ChatCache chatCache;
	boolean isForwarding = false;
	private boolean hasExcludeList = false;
	private boolean onlyDiscussions = false;
	private BuddyUpdateListener onDiscussionTempIdListener = new DiscussionTempIdListener(this);
	
	public BTChatCreateView(Context context, boolean isForwarding, boolean hasExcludeList, boolean onlyDiscussions) {
		super(context);
		this.isForwarding = isForwarding;
		this.hasExcludeList = hasExcludeList;
		this.onlyDiscussions = onlyDiscussions;
	}
	
	@Override
	protected String getCaption() {
		return ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_create_chat);
	}
	
	@Override
	protected final void confirmSelection() {
		List selectedList = selectionHelper.getSelectedItems();
		if (selectedList.isEmpty()) {
			ErrorReporter.getInstance().showMessage(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_no_buddy_select));
		} else {
			// Excluded buddies are added to the picks, so a discussion started from a buddy always
			// includes that buddy.
			if(hasExcludeList){
				ArrayList<Integer> buddyIdList = this.getExcludeBuddyList();
				if(null != buddyIdList && buddyIdList.size() > 0){
					for(Integer buddyId : buddyIdList){
						selectedList.add(new BuddyItem(BuddyManager.getInstance().getBuddy(Long.valueOf(buddyId.intValue()))));
					}
				}
			}
			// Counts include the excluded buddies: with onlyDiscussions, one pick plus one
			// excluded buddy gives 2 and takes the discussion path.
			if (selectedList.size() > 1) {
				this.selectedBuddyIds2 = CollectionUtils.map(selectedList, new BuddyIdExtractor(this));
				// The limit of 20 matches getMaxSelectionNumber, which reserves room for excluded
				// buddies. The confirm menu is disabled before the search or the create request
				// starts.
				if(selectedList.size() <= 20){
					this.menuEnabled = false;
					DiscussionRepository chatRepo = chatRepository;
					List memberIds = CollectionUtils.map(selectedList, new UserIdExtractor(this));
					// The current user is added because stored discussions list the user among
					// their members; picks A and B give {A, B, user}.
					Set<Long> userIdSet = new HashSet<Long>(memberIds);
					userIdSet.add(AppState.getInstance().getUserId());

					// reuse an existing discussion whose members are exactly the selected buddies plus the current user
					Iterator<Discussion> iterator = chatRepo.getDiscussions().iterator();
					long chatId;
					search: while (true) {
						if (!iterator.hasNext()) {
							chatId = -1L;
							break;
						}
						Discussion conn = iterator.next();
						List<Buddy> members = conn.getMembers();
						// A discussion matches when its member count equals the set size and each
						// member is in the set: {A, B, user} matches A, B, user but skips A, B, C,
						// user.
						if (members.size() != userIdSet.size())
							continue;
						for (Buddy member : members) {
							if (!userIdSet.contains(member.getUserId()))
								continue search;
						}
						chatId = conn.getId();
						break;
					}
					if (chatId != -1L) {
						// Forwarding starts the chat for a result under request 1616, which the
						// ChatResultHandler from initViews handles; otherwise the chat opens and
						// this screen finishes with RESULT_OK.
						if(isForwarding){
							GGChatActivity.startDiscussionChatForResultWithFlags(getActivity(), 1616, chatId, this.isForwarding, true);
						}else{
							GGChatActivity.openDiscussionChatWithFlags(getActivity(), chatId, this.isForwarding, true);
							setResult(Activity.RESULT_OK);
							finishActivity();
						}
					}else{
						// No match: a loading indicator is shown, the create request is sent, and
						// the timeout task is posted to run 5000 ms later.
						showLoading("", false);
						String createdGroupName = buildChatName(selectedList);
						new CreateDiscussionRequest().send(createdGroupName);
						if(chatCache == null)
							chatCache = new ChatCache();
						if(this.timeoutTask == null)
							this.timeoutTask = new TimeoutTask(this);
						BackgroundExecutor.getInstance().postDelayed(timeoutTask, 5000);
					}
				}else{
					ErrorReporter.getInstance().showMessage(this.getMaxSelectionNumberReachedException());
				}
			} else if(!this.onlyDiscussions){
				if(this.isForwarding)
					GGChatActivity.startBuddyChatForResultWithFlags(getActivity(), 1616, ((BuddyItem) selectedList.get(0)).getBuddy().getUserId().longValue(), this.isForwarding, true);
				else {
					GGChatActivity.openBuddyChatWithFlags(getActivity(), ((BuddyItem) selectedList.get(0)).getBuddy().getUserId().longValue(), this.isForwarding, true);
					setResult(Activity.RESULT_OK);
					finishActivity();		
				}
			} else if(selectedList.size() == 1){
				ErrorReporter.getInstance().showWarning(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_select_more_buddies));
			}
		}
		// Tracked on every confirm, including ones that only show an error.
		EventTracker.track(this.getContext(), "chats_new_done", "tap");
	}

	@Override
	public final void initViews() {
		super.initViews();
		// Request 1616 is always handled; the groups click handler and request 1617 are added only
		// when direct chats are allowed.
		this.registerCommand(1616, new ChatResultHandler(this));
		if(!onlyDiscussions){
			this.setGroupsClickListener(new ChatCreateHandler(this));
			this.registerCommand(1617, new DiscussionResultHandler(this));
		}
		chatRepository = new DiscussionRepository();
		chatRepository.load();
	}

	@Override
	public final void registerListeners() {
		super.registerListeners();
		EventBus.getInstance().register("on_discussion_temp_id", onDiscussionTempIdListener);
	}

	/**
	 * Joins the current user's name and the picked buddies' names with ", ", stopping after the
	 * name that takes the text past 32 characters. Longer text is cut to 29, a trailing ", ", " "
	 * or "," is removed and "..." is appended, so the result is at most 32 characters. Example:
	 * names Ann, Bob, Carol, Dave, Evelyn, Frank reach 36 characters, are cut to "Ann, Bob, Carol,
	 * Dave, Evelyn" and become "Ann, Bob, Carol, Dave, Evelyn...".
	 */
	private static String buildChatName(List<BuddyItem> selectedList) {
		long userId = AppState.getInstance().getUserId();
		StringBuilder builder = new StringBuilder();
		builder.append(UserInfoManager.getInstance().getUserInfo(Long.valueOf(userId)).getNameByConvention());
		builder.append(", ");
		Iterator<BuddyItem> iterator = selectedList.iterator();
		do {
			if (!iterator.hasNext())
				break;
			BuddyItem item = (BuddyItem) iterator.next();
			builder.append(item.getBuddy().getUserInfo().getNameByConvention());
			if (iterator.hasNext())
				builder.append(", ");
		} while (builder.length() <= 32);
		String chatName;
		if (builder.length() <= 32) {
			chatName = builder.toString();
		} else {
			String tmpName = builder.substring(0, 32 - "...".length());
			int chopLength = 0;
			if (tmpName.endsWith(", "))
				chopLength = 2;
			else if (tmpName.endsWith(" ") || tmpName.endsWith(","))
				chopLength = 1;
			tmpName = tmpName.substring(0, tmpName.length() - chopLength);
			chatName = tmpName + "...";
		}
		return chatName;
	}

	@Override
	protected int getMaxSelectionNumber() {
		// Excluded buddies count toward the 20 limit: one excluded buddy leaves 19 picks.
		return this.getExcludeBuddyList() == null ? 20 : 20 - this.getExcludeBuddyList().size();
	}

	@Override
	protected String getMaxSelectionNumberReachedException() {
		return ResourceUtils.getString(R.string.com_ixtefen_gamecenter_hud_group_size_limit_reached);
	}

	@Override
	public final void unregisterListeners() {
		super.unregisterListeners();
		EventBus.getInstance().unregister("on_discussion_temp_id", onDiscussionTempIdListener);
	}

	/**
	 * Created on the first create request and then reused for each later request.
	 */
	TimeoutTask timeoutTask;
	/**
	 * Holds the buddy ids of the latest multi-buddy confirm, set even when the group size limit is
	 * exceeded.
	 */
	List<Integer> selectedBuddyIds2;
	
}
