/*
 * Sends the user's free-text feedback as a form request to the feedback service, together with the
 * user id and region from AppState. The text field is stored on the activity. Every edit
 * invalidates the options menu, so the activity re-decides whether send is enabled. Tapping an
 * enabled send shows loading until the answer arrives. Success shows a toast and closes the
 * screen. Failure shows a network error and leaves the text in place so it can be sent again.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.FormRequest;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * The feedback form: the text goes to the feedback service with the user's id and region when
 * the user taps send, which the screen enables only for text that is not blank.
 */
final class FeedbackView extends BBBaseActionView implements TextWatcher, BannerDataListener<JsonObject> {
    static final String URL = "https://api.gamecenter.example/feedback";
    private final GGFeedbackActivity activity;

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
        // Stored on the activity, not here, so the activity's own code can reach the field.
        // onOptionsItemSelected reads it back from there when sending.
        activity.feedbackInput = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_feedback);
        activity.feedbackInput.addTextChangedListener(this);
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // Ignores other menu items, and the send item while it is disabled, so blank text never
        // reaches the request.
        if (item.getItemId() != R.id.action_send || !item.isEnabled()) {
            return;
        }
        showLoading("", false);
        AppState state = AppState.getInstance();
        // The content is trimmed, so leading and trailing whitespace is not sent. The uid is sent
        // as its decimal string.
        new FormRequest(URL).put("uid", String.valueOf(state.getUserId())).put("region", state.getRegion())
                .put("content", activity.feedbackInput.getText().toString().trim()).send(this);
    }

    @Override
    public void setData(JsonObject answer) {
        dismissLoading();
        ErrorReporter.getInstance().showToast(R.string.com_ixtefen_gamecenter_label_feedback_sent);
        finishActivity();
    }

    @Override
    public void onError(ErrorEvent error) {
        dismissLoading();
        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so the send item's enabled state is re-evaluated against the
        // current text.
        activity.supportInvalidateOptionsMenu();
    }
}
