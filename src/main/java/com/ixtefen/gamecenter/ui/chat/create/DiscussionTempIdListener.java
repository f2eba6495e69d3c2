/*
 * Runs once the server answers the create request with a TempIdGroupResult. It stops the timeout,
 * ends the loading state, adds the picked buddies on the server, stores the discussion locally and
 * opens its chat.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import android.app.Activity;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.discussion.C2S.AddTempGroupMember$Builder;
import com.ixtefen.gamecenter.protocol.discussion.S2C.TempIdGroupResult;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;
import com.ixtefen.gamecenter.ui.chat.discussion.DiscussionChatDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The server made the discussion ("on_discussion_temp_id"): the picked buddies join it, it is kept
 * with its members (the user too), and its chat opens (for a forward, as a chat that answers under
 * 1616).
 */
final class DiscussionTempIdListener implements BuddyUpdateListener {
    private final BTChatCreateView view;

    DiscussionTempIdListener(BTChatCreateView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        Activity activity = view.getActivity();
        // Any other payload, a missing buddy list or no activity is ignored; in that case the
        // timeout is not removed and still fires.
        if (!(data instanceof TempIdGroupResult) || view.selectedBuddyIds2 == null || activity == null) {
            return;
        }
        TempIdGroupResult result = (TempIdGroupResult) data;
        // Removing the timeout first keeps TimeoutTask from reporting a network error after
        // success.
        BackgroundExecutor.getInstance().removeCallbacks(view.timeoutTask);
        view.dismissLoading();
        long discussionId = result.discussionId.longValue();
        // The server's id goes into the request unchanged; the long copy is used for local storage
        // and the chat screen.
        TcpRequest.sendMessage(new AddTempGroupMember$Builder().discussionId(result.discussionId).userIds(view.selectedBuddyIds2)
                .build());
        // The member list starts with the user's own id, then the buddies widened to long. For
        // example, user 7 with buddies 3 and 5 gives [7, 3, 5].
        List<Long> members = new ArrayList<Long>();
        members.add(AppState.getInstance().getUserId());
        for (Integer buddyId : view.selectedBuddyIds2) {
            members.add(buddyId.longValue());
        }
        DiscussionChatDataSource.keepDiscussion(discussionId, result.discussionName, members);
        // Forwarding keeps this screen open for the chat's answer under 1616; otherwise the screen
        // finishes right after opening the chat.
        if (view.isForwarding) {
            GGChatActivity.startDiscussionChatForResultWithFlags(activity, 1616, discussionId, true, true);
        } else {
            GGChatActivity.openDiscussionChatWithFlags(activity, discussionId, false, true);
            view.setResult(Activity.RESULT_OK);
            view.finishActivity();
        }
    }
}
