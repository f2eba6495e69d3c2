/*
 * Picks the first ad in the config's list that passes every check and opens
 * GGAdvertisementActivity with it. The next screen's intent is handed over so the ad screen can
 * open it afterwards.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gxx.protocol.gson.SplashAdvInfo;

import java.util.Arrays;

/**
 * The splash ad of the landing page's config (AppState.getSplashAdvInfo) that is due: one for
 * Android and the app's region, within its start and end times (seconds; 0 leaves the side open),
 * and at least its cool-down after the last ad shown. The ad screen asks for a signed-in user or
 * guest, so a signed-out start goes straight to login.
 */
final class SplashAdLauncher {
    private SplashAdLauncher() {
    }

    /** Opens the due ad in front of the next screen; false when none is due. */
    static boolean launch(Activity activity, Intent next) {
        SplashAdvInfo info = AppState.getInstance().getSplashAdvInfo();
        if (AppConfig.getInstance().isLoggedOut() || info == null || !info.enabled || info.advs == null) {
            return false;
        }
        long now = AppConfig.getInstance().getCurrentTime();
        long last = Prefs.getInstance().getLong("pref_advertisement_last_shown_time", 0L);
        for (SplashAdvInfo.SplashAdv ad : info.advs) {
            // A null platform list or an empty region matches every device.
            boolean forUs = (ad.platformList == null || Arrays.asList(ad.platformList).contains("android"))
                    && (TextUtils.isEmpty(ad.region) || ad.region.equalsIgnoreCase(AppState.getInstance().getRegion()));
            // A start time of 0 passes any non-negative now; e.g. now 1000 with start 900 and end
            // 0 is in time.
            boolean inTime = now >= ad.startTime && (ad.endTime == 0 || now < ad.endTime);
            // The cool-down counts from the stored last-shown time, which is 0 when no ad has been
            // shown; e.g. last 900, now 1000 and coolDownTime 60 give 100 >= 60, so the ad shows.
            // This method does not update that time.
            if (forUs && inTime && now - last >= ad.coolDownTime && !TextUtils.isEmpty(ad.imageUrl)) {
                GGAdvertisementActivity.launch(activity, next, ad.imageUrl, ad.link, ad.title, ad.subTitle, ad.duration);
                return true;
            }
        }
        return false;
    }
}
