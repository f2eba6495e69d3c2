/*
 * Opens a screen that shows a CardNumberView built from a PIN string. The static start method
 * stores the PIN in the launch intent under "KEY_PIN_NUMBER", and onCreateActivity reads it back
 * under the same key.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGCardNumberActivity extends BBBaseActionActivity
{
    public static void start(final Context context, final String pin)
    {
        if (context != null)
        {
            final Intent intent = new Intent(context, GGCardNumberActivity.class);
            intent.putExtra("KEY_PIN_NUMBER", pin);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onCreateActivity(final Bundle savedInstanceState)
    {
        super.onCreateActivity(savedInstanceState);
        final Intent intent = getIntent();
        String pin = "";
        if (intent != null)
        {
            // When the intent has no such extra, getStringExtra returns null, so the empty-string
            // default holds only when there is no intent at all.
            pin = intent.getStringExtra("KEY_PIN_NUMBER");
        }
        CardNumberView cardNumberView = new CardNumberView(this, pin);
        setContentView(cardNumberView);
    }
}
