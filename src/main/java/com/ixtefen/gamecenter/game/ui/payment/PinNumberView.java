/*
 * First step of a card top-up for one channel: the field starts with the given PIN, and the next
 * button checks that the typed PIN is not blank. Channel 1 then opens the serial step with the
 * PIN. Any other channel sends a TopUpTask at once, with no serial, and shows its outcome in the
 * result text.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;

/**
 * The PIN of a top-up card of a channel (its name as the caption; the region's channels only): for
 * a prepaid card (channel 1) the card's serial is asked next; a True Money card (channel 2) tops up
 * with its PIN.
 */
public class PinNumberView extends BBBaseActionView implements View.OnClickListener {
    private final int channelId;
    private final String pin;
    private EditText pinText;

    public PinNumberView(Context context, int channelId, String channelName, String channelRegion, String pin) {
        super(context);
        this.channelId = channelId;
        this.pin = pin;
        setCaption(channelName);
    }

    @Override
    protected int getLayoutId() {
        return GameLayoutIds.com_ixtefen_gamecenter_payment_pin;
    }

    @Override
    public void initViews() {
        pinText = (EditText) findViewById(GameIdIds.edit_pin);
        pinText.setText(pin);
        findViewById(GameIdIds.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String value = pinText.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            // A blank PIN marks the field and stops here.
            pinText.setError(getContext().getString(GameStringIds.com_ixtefen_gamecenter_label_pin_required));
            return;
        }
        // Example: channel 1 goes to GGCardNumberActivity with the PIN; channel 2 calls
        // TopUpTask(2, pin, null, ...).
        if (channelId == 1) {
            GGCardNumberActivity.start(getContext(), value);
        } else {
            new TopUpTask(channelId, value, null, new TopUpResult((TextView) findViewById(GameIdIds.text_result))).start();
        }
    }
}
