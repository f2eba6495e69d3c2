/*
 * Handles the local lucky draw alarm: it logs the event, flushes pending game stats through
 * GameStatsManager, then posts a magic spin notification whose text comes from resources.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.gamecenter.game.manager.GameStatsManager;
import com.ixtefen.gamecenter.push.PushNotifier;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

public class LuckydrawAlarmReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        com.logging.core.Logger.d("Local Luckydraw notification");
        GameStatsManager.getInstance().flush();
        PushNotifier.show(null, 5, ResourceUtils.getString(R.string.com_ixtefen_gamecenter_notification_magic_spin), true);
    }
}
