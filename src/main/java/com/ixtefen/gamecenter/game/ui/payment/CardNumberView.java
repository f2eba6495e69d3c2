/*
 * Second step of a prepaid-card top-up: the PIN comes from the step before and the user types the
 * serial. The next button then starts a TopUpTask on channel 1 with both, and its outcome is
 * written into the layout's result text.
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

/** The serial of a prepaid card whose PIN was entered: tops up with both. */
public class CardNumberView extends BBBaseActionView implements View.OnClickListener {
    private final String pin;
    /**
     * Set in initViews; onClick relies on initViews having run.
     */
    private EditText serialText;

    public CardNumberView(Context context, String pin) {
        super(context);
        this.pin = pin;
        setCaption(GameStringIds.com_ixtefen_gamecenter_label_card_number);
    }

    @Override
    protected int getLayoutId() {
        return GameLayoutIds.com_ixtefen_gamecenter_payment_card;
    }

    @Override
    public void initViews() {
        serialText = (EditText) findViewById(GameIdIds.edit_card);
        findViewById(GameIdIds.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The serial is trimmed, so a blank one counts as empty, marks the field with an error and
        // sends nothing.
        String serial = serialText.getText().toString().trim();
        if (TextUtils.isEmpty(serial)) {
            serialText.setError(getContext().getString(GameStringIds.com_ixtefen_gamecenter_label_card_required));
            return;
        }
        new TopUpTask(1, pin, serial, new TopUpResult((TextView) findViewById(GameIdIds.text_result))).start();
    }
}
