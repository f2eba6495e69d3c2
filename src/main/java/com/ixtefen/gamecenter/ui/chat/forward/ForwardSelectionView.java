/*
 * Builds the list of forward targets once in initViews and passes taps and back presses on to the
 * hosting GGForwardSelectionActivity. The target keys are the recent chats' session ids in
 * recent-list order, followed by a "chat.<userId>" key for each buddy with no recent entry.
 * ChatSessionManager then turns each key into a ChatSession. The host must call
 * setAwaitingResult(true) before a tap or back press if it wants RESULT_OK or RESULT_CANCELED set;
 * otherwise no result is set. TargetAdapter reads the same targets list, so a row's position is
 * its index in targets.
 */
package com.ixtefen.gamecenter.ui.chat.forward;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.manager.RecentChatManager;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.model.RecentInfo;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.recent.RecentChatAdapter;
import com.ixtefen.gamecenter.ui.recent.item.GGRecentChatBuddyItemView;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the forward target chooser: the recent chats, then the other buddies. A tap opens that
 * chat for the forward of the item on the chat clipboard (which asks whether to send it there); a
 * screen waiting for the choice gets RESULT_OK. Going back gives the forward up (the item leaves
 * the clipboard).
 */
public class ForwardSelectionView extends BBBaseActionView implements AdapterView.OnItemClickListener {
    private final GGForwardSelectionActivity activity;
    private final List<ChatSession> targets = new ArrayList<ChatSession>();
    /**
     * Whether the screen was started for a result; false by default, so no result code is set
     * unless setAwaitingResult(true) is called.
     */
    private boolean awaitingResult;

    public ForwardSelectionView(Context context, GGForwardSelectionActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_forward_selection;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_forward);
        // Keys are collected first so that a buddy already among the recents is not listed twice;
        // e.g. recents [chat.7, group.3] and buddies 7 and 9 give [chat.7, group.3, chat.9].
        List<String> keys = new ArrayList<String>();
        for (RecentInfo recent : RecentChatManager.getInstance().getRecentList()) {
            keys.add(recent.getSessionId());
        }
        List<BuddyInfo> buddies = new ArrayList<BuddyInfo>();
        BuddyManager.getInstance().loadBuddies(buddies);
        for (BuddyInfo buddy : buddies) {
            if (!keys.contains("chat." + buddy.userId)) {
                keys.add("chat." + buddy.userId);
            }
        }
        // Sessions are fetched in key order, so list position i in onItemClick maps to
        // targets.get(i).
        for (String key : keys) {
            targets.add(ChatSessionManager.getInstance().getSession(key));
        }
        ListView list = (ListView) findViewById(R.id.com_ixtefen_gamecenter_forward_targets);
        list.setAdapter(new TargetAdapter());
        list.setOnItemClickListener(this);
    }

    public void setAwaitingResult(boolean awaitingResult) {
        this.awaitingResult = awaitingResult;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The result is set before finishActivity so that the waiting screen receives RESULT_OK.
        RecentChatAdapter.openSession(activity, targets.get(position), true);
        if (awaitingResult) {
            activity.setResult(Activity.RESULT_OK);
        }
        // Any tap closes the chooser; unlike handleBack, a tap leaves the clipboard's forward item
        // in place.
        finishActivity();
    }

    /** Back without a target chosen: nothing is forwarded. */
    public void handleBack() {
        // Clearing the item is what gives the forward up; this method does not finish the activity
        // itself.
        ChatClipboard.getInstance().setForwardItem(null);
        if (awaitingResult) {
            activity.setResult(android.app.Activity.RESULT_CANCELED);
        }
    }

    /** The view holds nothing that outlives the screen. */
    public void release() {
    }

    /** The targets as recent chat rows: the chat's name, picture and unread mark. */
    private final class TargetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return targets.size();
        }

        @Override
        public ChatSession getItem(int position) {
            return targets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a non-null convertView is taken to be a row this adapter made
            // earlier, and showSession refills it for the new position.
            GGRecentChatBuddyItemView row = convertView == null ? new GGRecentChatBuddyItemView(parent.getContext())
                    : (GGRecentChatBuddyItemView) convertView;
            RecentChatAdapter.showSession(row, getItem(position));
            return row;
        }
    }
}
