package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;
import com.logging.core.Logger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The feedback form: the text goes to the feedback service with the user's id and region when
 * the user taps send, which the screen enables only for text that is not blank.
 */
final class FeedbackView extends BBBaseActionView implements TextWatcher {
    static final String URL = "https://api.gamecenter.example/feedback";
    private final GGFeedbackActivity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    FeedbackView(GGFeedbackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_feedback;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_feedback);
        activity.feedbackInput = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_feedback);
        activity.feedbackInput.addTextChangedListener(this);
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_send || !item.isEnabled()) {
            return;
        }
        final String text = activity.feedbackInput.getText().toString().trim();
        showLoading("", false);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean sent = send(text);
                mainHandler.post(new Sent(sent));
            }
        });
    }

    static boolean send(String text) {
        AppState state = AppState.getInstance();
        FormBody form = new FormBody.Builder().add("uid", String.valueOf(state.getUserId()))
                .add("region", state.getRegion()).add("content", text).build();
        try {
            Response response = HttpClient.getInstance().newCall(new Request.Builder().url(URL).post(form).build()).execute();
            response.close();
            return response.isSuccessful();
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    /** The outcome on the main thread: thanks and close, or the error with the text kept. */
    private final class Sent implements Runnable {
        private final boolean sent;

        Sent(boolean sent) {
            this.sent = sent;
        }

        @Override
        public void run() {
            dismissLoading();
            if (sent) {
                ErrorReporter.getInstance().showToast(R.string.com_ixtefen_gamecenter_label_feedback_sent);
                finishActivity();
            } else {
                ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.supportInvalidateOptionsMenu();
    }
}
