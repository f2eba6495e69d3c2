/*
 * Edit screen for one profile field, driven by an InputInfo. initViews fills the EditText kept on
 * the activity, with an optional length limit; each edit recomputes saveEnabled and rebuilds the
 * options menu, and a save tap sends a signature update whose reply closes the screen with the
 * saved value. The activity holds inputField and saveEnabled, and this view writes both.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.request.account.ReplyRequest;
import com.ixtefen.gamecenter.protocol.user.C2S.SetSignature$Builder;
import com.ixtefen.gamecenter.protocol.user.S2C.GetSignature;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * Edits one profile field: save is enabled once the text differs from the current value, and the
 * server keeps the new value; the screen then closes with the value as its result ("value").
 */
final class FieldInputView extends BBBaseActionView implements TextWatcher, BannerDataListener<GetSignature> {
    private final GGFieldInputActivity activity;
    private final InputInfo info;

    FieldInputView(GGFieldInputActivity activity, Context context, InputInfo info) {
        super(context);
        this.activity = activity;
        this.info = info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_field_input;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Without an InputInfo the screen closes at once; the return keeps the code below from
        // dereferencing null.
        if (info == null) {
            // nothing to edit
            finishActivity();
            return;
        }
        setCaption(info.title);
        activity.inputField = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_input);
        // A maxLength of zero or below means no length limit; the signature screen passes 100.
        if (info.maxLength > 0) {
            activity.inputField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(info.maxLength)});
        }
        activity.inputField.setText(info.value);
        // The watcher is added after setText, so filling in the current value does not run
        // afterTextChanged.
        activity.inputField.addTextChangedListener(this);
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // Save acts only while saveEnabled is true, which means the trimmed text differs from the
        // starting value.
        if (item.getItemId() == R.id.action_save && activity.saveEnabled) {
            showLoading("", false);
            // The trimmed text is sent; the loading dialog stays up until setData or onError
            // dismisses it.
            new ReplyRequest<GetSignature>(new SetSignature$Builder().newSignature(activity.inputField.getText().toString().trim())
                    .setOption(0).build(), GetSignature.class).send(this);
        }
    }

    @Override
    public void setData(GetSignature saved) {
        dismissLoading();
        // The result carries the value the server sends back, not the typed text.
        setResult(Activity.RESULT_OK, new Intent().putExtra("value", saved.signature.signature));
        finishActivity();
    }

    @Override
    public void onError(ErrorEvent error) {
        dismissLoading();
        activity.showNetworkError();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // The comparison is trimmed: with a starting value of "hi", typing "hi " keeps save
        // disabled while "hey" enables it. A null info.value lets every text enable save.
        activity.saveEnabled = !text.toString().trim().equals(info.value);
        activity.supportInvalidateOptionsMenu();
    }
}
