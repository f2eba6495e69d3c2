/*
 * Runnable that scans the installed-games list for entries with the given package name and a
 * positive download id. For each match it cancels the download through DownloadHelper and sets the
 * id to -1.
 */
package com.ixtefen.gamecenter.broadcast;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.game.download.DownloadHelper;
import com.ixtefen.gamecenter.game.library.installed.InstalledGames;
import com.ixtefen.gamecenter.game.model.GameInfo;

/** A game's package was installed: its downloaded package file is removed and its download forgotten. */
final class InstallTask implements Runnable {
    private final PackageChangeReceiver receiver;
    private final String packageName;

    InstallTask(PackageChangeReceiver receiver, String packageName) {
        this.receiver = receiver;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        for (GameInfo game : InstalledGames.getAll()) {
            // Ids of 0 or below mean no download, so the -1 written below keeps a second run from
            // cancelling the same game again.
            if (packageName.equals(game.getPackageName()) && game.getDownloadId() > 0) {
                DownloadHelper.cancel(AppRegistry.getContext(), game);
                game.setDownloadId(-1);
            }
        }
    }
}
