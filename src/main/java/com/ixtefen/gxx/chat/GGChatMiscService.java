/*
 * Resends a chat message in the background: createIntent packs the session type's numeric value,
 * the local session id and the message id under a resend action, and onHandleIntent unpacks them
 * and queues a ResendMessageJob. Intents with any other action are ignored.
 */
package com.ixtefen.gxx.chat;

import android.content.Context;
import android.content.Intent;

import com.logging.core.Logger;
import com.ixtefen.gxx.base.BaseIntentService;
import com.ixtefen.gxx.chat.job.ResendMessageJob;
import com.ixtefen.gxx.protocol.protobuf.GxxData.Constant;

public class GGChatMiscService extends BaseIntentService {

    private static final String ACTION_RESEND_MESSAGE = "com.ixtefen.gxx.ACTION_RESEND_MESSAGE";
    private static final String EXTRA_SESSION_TYPE = "EXTRA_SESSION_TYPE";
    private static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";
    private static final String EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";

    public static Intent createIntent(Context context, Constant.MessageSessionType sessionType, long localSessionId, long messageId) {
        Intent intent = new Intent(context, GGChatMiscService.class);
        intent.setAction(ACTION_RESEND_MESSAGE);
        // Stored as its int value rather than the enum, and turned back with fromValue in
        // handleResend.
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType.getValue());
        intent.putExtra(EXTRA_SESSION_ID, localSessionId);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        return intent;
    }

    public GGChatMiscService() {
        super("chat-misc-svc");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Logger.d("handling intent: " + intent.getAction());

        switch (intent.getAction()) {
            case ACTION_RESEND_MESSAGE:
                handleResend(intent);
                break;
            default:
                // ignore
                break;
        }
    }

    private void handleResend(Intent intent) {
        ChatEventLogger.log(Integer.valueOf(19), null, null, Integer.valueOf(6));
        // Missing extras default to 0; a zero id, or a number fromValue doesn't know, drops the
        // request silently.
        int serviceSessionType = intent.getIntExtra(EXTRA_SESSION_TYPE, 0);
        long localSessionId = intent.getLongExtra(EXTRA_SESSION_ID, 0L);
        long localMessageId = intent.getLongExtra(EXTRA_MESSAGE_ID, 0L);

        Constant.MessageSessionType sessionType = Constant.MessageSessionType.fromValue(serviceSessionType);
        if (sessionType == null || localSessionId == 0 || localMessageId == 0) {
            return;
        }

        // The job is only queued here; the resend itself happens in ResendMessageJob.
        jobManager.addJob(new ResendMessageJob(sessionType, localSessionId, localMessageId));
    }
}
