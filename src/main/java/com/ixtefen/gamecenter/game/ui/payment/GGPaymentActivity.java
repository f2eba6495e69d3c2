/*
 * Hosts the payment page: after the base setup it builds a GGPaymentView on this activity and
 * makes it the whole content view.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.os.Bundle;
import android.view.View;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

/**
 * Activity for the payment page
 */
public class GGPaymentActivity extends BBBaseActionActivity
{

    @Override
    protected final void onCreateActivity(Bundle savedInstanceState)
    {
        super.onCreateActivity(savedInstanceState);
        View view = new GGPaymentView(this);
        setContentView(view);
    }
}
