/*
 * Chooses login or home from AppConfig's signed-out flag, lets SplashAdLauncher show a due ad in
 * front of it, and finishes the splash.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Intent;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * Leaves the splash for the next screen: login when signed out, else home; a splash ad that is due
 * shows first.
 */
class SplashDelayedLaunch implements Runnable {
    private final GPSplashActivity activity;

    SplashDelayedLaunch(GPSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Callers may run this on any thread, so the work is moved to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second run after the splash has finished does nothing, so an early launch and
                // the scheduled one never both start a screen.
                if (activity.isFinishing()) {
                    return;
                }
                String next = AppConfig.getInstance().isLoggedOut() ? "login" : "home";
                Intent intent = new Intent(activity, AppRegistry.getActivityClass(next));
                if (!SplashAdLauncher.launch(activity, intent)) {
                    activity.startActivity(intent);
                }
                activity.finish();
            }
        });
    }
}
