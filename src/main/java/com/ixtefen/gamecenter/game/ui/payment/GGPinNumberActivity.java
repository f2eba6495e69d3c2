/*
 * Opens the PIN entry screen for a payment channel. Both static starters put the channel code (1
 * for prepaid, 2 for true money), the channel name and the region into the intent, log a tap event
 * and start the activity. onCreateActivity reads those extras back, falls back to the app's
 * configured region, and hands everything to a PinNumberView.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.game.model.PaymentChannel;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.util.EventTracker;

public class GGPinNumberActivity extends BBBaseActionActivity
{
    public static void startWithChannel(final Context context, PaymentChannel channel)
    {
        if (context != null)
        {
            final Intent intent = new Intent(context, GGPinNumberActivity.class);
            // Needs a non-null channel, because getId and getName are called on it without a
            // check.
            int channelId = 1;
            final String region = AppConfig.getInstance().getRegion();
            // Id % 1000 != 0 means that this is a true money channel
            if (channel.getId() % 1000 == 0)
            {
                // Worked example: id 3000 gives 3000 % 1000 == 0 and maps to code 1, prepaid; id
                // 3001 leaves a remainder of 1 and maps to code 2.
                channelId = 1;
                EventTracker.track(context, "payment_prepaid_" + region, "tap");
            }
            else
            {
                channelId = 2;
                EventTracker.track(context, "payment_true_money_" + region, "tap");
            }
            // These keys must match the ones read in onCreateActivity.
            intent.putExtra("channel_id", channelId);
            intent.putExtra("channel_name", channel.getName());
            intent.putExtra("channel_region", region);
            context.startActivity(intent);
        }
    }

    /**
     * Starts the PIN entry of a channel (1 prepaid, 2 true money) with the PIN already filled in.
     */
    public static void startWithPin(final Context context, int channelId, String channelName, String channelRegion,
                                    final String pin)
    {
        if (context != null)
        {
            final Intent intent = new Intent(context, GGPinNumberActivity.class);
            intent.putExtra("channel_id", channelId);
            intent.putExtra("channel_name", channelName);
            intent.putExtra("channel_region", channelRegion);
            // Only this starter adds "channel_pin"; a launch through startWithChannel leaves it
            // out, and the view then receives null.
            intent.putExtra("channel_pin", pin);
            context.startActivity(intent);
            // The tap is logged after the activity starts and always under the prepaid event name,
            // whatever channelId holds.
            EventTracker.track(context, "payment_prepaid_" + channelRegion, "tap");
        }
    }

    @Override
    public final void onCreateActivity(Bundle savedInstanceState)
    {
        super.onCreateActivity(savedInstanceState);

        int channelId = 1;
        String channelName = "";
        String channelRegion = "";
        String channelPin = "";

        Intent intent = getIntent();
        if (intent != null)
        {
            // A missing "channel_id" extra falls back to 1, the prepaid code.
            channelId = intent.getIntExtra("channel_id", 1);
            channelName = intent.getStringExtra("channel_name");
            channelRegion = intent.getStringExtra("channel_region");
            channelPin = intent.getStringExtra("channel_pin");
        }
        // Covers both a missing extra (null) and an empty region by using the app-wide region from
        // AppConfig.
        if(TextUtils.isEmpty(channelRegion))
        {
            channelRegion = AppConfig.getInstance().getRegion();
        }

        View view = new PinNumberView(this, channelId, channelName, channelRegion, channelPin);
        setContentView(view);
    }
}
