/*
 * Runnable that builds a set of file names to keep and deletes every other file in the installed
 * package's folder. The set holds the installed package's file and the file of every current
 * download task. It reads DownloadManager2's task list only when it runs, so any task listed by
 * then protects its file.
 */
package com.ixtefen.gamecenter.game.receiver;

import com.ixtefen.downloadfileclient.core.DownloadFiles;
import com.ixtefen.downloadfileclient.core.DownloadManager2;
import com.ixtefen.downloadfileclient.core.DownloadTask;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * After a package went to the installer: deletes the other downloaded files that no task of the
 * download client waits for any more (the package being installed stays).
 */
final class ApkCleanupTask implements Runnable {
    private final DownloadReceiver receiver;
    private final String url;

    ApkCleanupTask(DownloadReceiver receiver, String url) {
        this.receiver = receiver;
        this.url = url;
    }

    @Override
    public void run() {
        Set<String> kept = new HashSet<String>();
        // Files are matched by name alone, within the one folder that holds the installed package.
        kept.add(DownloadFiles.getFile(url).getName());
        for (DownloadTask task : DownloadManager2.getInstance().getTasks()) {
            kept.add(DownloadFiles.getFile(task.url).getName());
        }
        File[] files = DownloadFiles.getFile(url).getParentFile().listFiles();
        // listFiles returns null when the folder can't be listed, which ends the loop at once.
        for (int i = 0; files != null && i < files.length; i++) {
            if (!kept.contains(files[i].getName())) {
                files[i].delete();
            }
        }
    }
}
