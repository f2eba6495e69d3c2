package com.ixtefen.gamecenter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.entity.GameEntity;
import com.ixtefen.gamecenter.game.event.PackageEvent;
import com.ixtefen.gamecenter.game.library.installed.InstalledGames;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.orm.GameDbHelper;
import com.ixtefen.gamecenter.task.TaskQueue;
import com.ixtefen.gamecenter.util.EventTracker;
import com.logging.core.Logger;

import java.util.List;

/**
 * Broadcast receiver to listen for package changed.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GameEntity game;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            String pkgName = intent.getDataString().substring(8);
            if (isGamePackage(pkgName)) {
                String logMsg = "[Game Installed]" + pkgName;
                Logger.debug(logMsg);
                EventBus.getInstance().post("package_changed", new PackageEvent(pkgName, 1));
                TaskQueue.getInstance().add(new InstallTask(this, pkgName));

                game = findGame(pkgName);
                EventTracker.track(context, game != null ? "games_install_successfully_"
                        + game.getGameId() : "games_install_successfully_",
                        "game_package");
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            String pkgName = intent.getDataString().substring(8);
            if (isGamePackage(pkgName)) {
                String logMsg = "[Game Uninstalled]" + pkgName;
                Logger.debug(logMsg);
                EventBus.getInstance().post("package_changed", new PackageEvent(pkgName, 0));

                game = findGame(pkgName);
                EventTracker.track(context, game != null ? "games_uninstall_successfully_"
                        + game.getGameId() : "games_uninstall_successfully_",
                        "game_package");
            }
        }
    }

    private static GameEntity findGame(String pkgName) {
        List<GameEntity> list = GameDbHelper.getInstance().getGameDao().loadAll();
        if (list != null) {
            for (GameEntity en : list) {
                if (en.getPackageName().equalsIgnoreCase(pkgName)) {
                    return en;
                }
            }
        }
        return null;
    }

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
