/*
 * Watches package install and remove broadcasts and acts only on packages that InstalledGames
 * already lists as games. For each match it logs the change and posts "package_changed" with a
 * PackageEvent, flag 1 for installed and 0 for removed. It also records a tracking event named
 * with the game's database id when one is found. Installs also queue an InstallTask on the
 * background executor. isGamePackage filters by InstalledGames with an exact, case-sensitive name
 * match. findGame looks the package up in the mobile game table ignoring case, so the two lookups
 * can disagree.
 */
package com.ixtefen.gamecenter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.event.PackageEvent;
import com.ixtefen.gamecenter.game.library.installed.InstalledGames;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.util.EventTracker;
import com.logging.core.Logger;

import java.util.List;

/**
 * Broadcast receiver to listen for package changed.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GameInfo game;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // Package broadcasts carry data of the form "package:<name>", and the 8-character
            // prefix is dropped. For example, "package:com.example.game" becomes
            // "com.example.game". Data shorter than 8 characters would throw.
            String pkgName = intent.getDataString().substring(8);
            if (isGamePackage(pkgName)) {
                String logMsg = "[Game Installed]" + pkgName;
                Logger.debug(logMsg);
                EventBus.getInstance().post("package_changed", new PackageEvent(pkgName, 1));
                BackgroundExecutor.getInstance().execute(new InstallTask(this, pkgName));

                game = findGame(pkgName);
                // The tracking name ends in the game id when the database has the game, for
                // example "games_install_successfully_42". Otherwise only the bare prefix is sent.
                EventTracker.track(context, game != null ? "games_install_successfully_"
                        + game.getId() : "games_install_successfully_",
                        "game_package");
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            // Removal follows the same steps as install, except that no background task is queued.
            String pkgName = intent.getDataString().substring(8);
            if (isGamePackage(pkgName)) {
                String logMsg = "[Game Uninstalled]" + pkgName;
                Logger.debug(logMsg);
                EventBus.getInstance().post("package_changed", new PackageEvent(pkgName, 0));

                game = findGame(pkgName);
                EventTracker.track(context, game != null ? "games_uninstall_successfully_"
                        + game.getId() : "games_uninstall_successfully_",
                        "game_package");
            }
        }
    }

    /**
     * Loads the whole mobile game table and returns the first row whose package name matches
     * ignoring case. It returns null when the table query gives null or nothing matches.
     */
    private static GameInfo findGame(String pkgName) {
        List<GameInfo> list = GameDatabaseHelper.getInstance().getMobileGameInfoDao().queryForAll();
        if (list != null) {
            for (GameInfo en : list) {
                if (en.getPackageName().equalsIgnoreCase(pkgName)) {
                    return en;
                }
            }
        }
        return null;
    }

    /**
     * An empty or null name is never a game. Otherwise the first exact match in
     * InstalledGames.getAll() returns true.
     */
    private static boolean isGamePackage(String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            String name;
            for (GameInfo game : InstalledGames.getAll()) {
                name = game.getPackageName();
                if (pkgName.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

}
