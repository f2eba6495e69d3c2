/*
 * Turns download-status broadcasts into notification updates, download-progress events on the
 * event bus and, for finished packages, an install prompt. Only intents with the download
 * broadcast action are handled. The integer type extra picks the branch; any other value,
 * including the default -1 when the extra is missing, does nothing. Several branches also save or
 * remove the matching DownloadTask in DownloadManager2, so the task list follows the reported
 * state.
 */
package com.ixtefen.gamecenter.game.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.downloadfileclient.core.DownloadFiles;
import com.ixtefen.downloadfileclient.core.DownloadManager2;
import com.ixtefen.downloadfileclient.core.DownloadTask;
import com.ixtefen.downloadfileclient.services.DownloadService;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.download.DownloadHelper;
import com.ixtefen.gamecenter.game.event.DownloadProgressEvent;
import com.ixtefen.gamecenter.game.notification.DownloadNotifier;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.util.ApkValidator;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;

public class DownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null
				|| !"com.ixtefen.downloadfileclient.download.broadcast"
				.equals(intent.getAction())) {
			return;
		}

		final String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		int progress = intent.getIntExtra("process_progress", 0);
		int type = intent.getIntExtra("type", -1);

		final boolean is_foreground = intent.getBooleanExtra(
				"is_foreground", false);
		Intent service;
		switch (type) {
			// Running download: the notification shows the progress and carries the URL intent for
			// DownloadService; subscribers get status 2 with the same progress.
			case 0: {
				service = DownloadService.createUrlIntent(url);
				DownloadNotifier.getInstance().showProgress(title, url, progress, service);
				EventBus.getInstance().post("download_progress",
						new DownloadProgressEvent(url, 2, progress));
				break;
			}
			case 3: {
				// The task is saved, with 2 as its third constructor argument, before the pending
				// notification is shown; the event carries status 1 and the progress extra, 0 when
				// it is absent.
				DownloadTask downloadTask = new DownloadTask(title, url, 2);
				DownloadManager2.getInstance().saveTask(downloadTask);
				service = DownloadService.createDownloadIntent(title, url, false, true);
				DownloadNotifier.getInstance().showPending(title, url, service);
				EventBus.getInstance().post("download_progress",
						new DownloadProgressEvent(url, 1, progress));
				break;
			}
			case 8: {
				// Failure: status 4 with progress 0 is posted, an error message is built from the
				// download-fail string and the title, and both the task and its notification are
				// dropped; type 9 below does the same with status 5.
				EventBus.getInstance().post("download_progress",
						new DownloadProgressEvent(url, 4, 0));
				ErrorReporter.getInstance().show(context.getString(GameStringIds.com_ixtefen_gamecenter_toast_download_fail, title));
				DownloadTask downloadTask = new DownloadTask(title, url);
				DownloadManager2.getInstance().removeTask(downloadTask);
				DownloadNotifier.getInstance().cancel(title, url);
				break;
			}
			case 1: {
				// finished download: only a valid package is handed to the installer
				if (ApkValidator.isValid(context, DownloadFiles.getFilePath(url))) {

					// An invalid file leaves the task and its notification as they are. A valid
					// one always removes the task, but the install is started only when the
					// download is in the foreground.
					DownloadTask downloadTask = new DownloadTask(title, url);
					DownloadManager2.getInstance().removeTask(downloadTask);

					if (is_foreground) {
						EventBus.getInstance().post("download_progress",
								new DownloadProgressEvent(url, 2, 100));
						// A cleanup task for this URL runs about one second later on the
						// background executor, after the install activity below has been started.
						BackgroundExecutor.getInstance().postDelayed(
								new ApkCleanupTask(this, url), 1000);
						// The file is passed as a content URI with a read grant so the package
						// installer can open it; FLAG_ACTIVITY_NEW_TASK is needed because a
						// receiver's context is not an activity.
						Intent installIntent = new Intent(
								"android.intent.action.VIEW");
						installIntent.setDataAndType(
								DownloadHelper.getContentUri(context, DownloadFiles.getFile(url)),
								"application/vnd.android.package-archive");
						installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						context.startActivity(installIntent);
					}
				}
				break;
			}
			case 9: {
				EventBus.getInstance().post("download_progress",
						new DownloadProgressEvent(url, 5, 0));
				ErrorReporter.getInstance().show(context.getString(GameStringIds.com_ixtefen_gamecenter_toast_download_fail, title));
				DownloadTask downloadTask = new DownloadTask(title, url);
				DownloadManager2.getInstance().removeTask(downloadTask);
				DownloadNotifier.getInstance().cancel(title, url);
				break;
			}
			case 7: {
				// Paused: the notification again carries the URL intent for DownloadService, and
				// status 0 with progress 0 is posted.
				service = DownloadService.createUrlIntent(url);
				DownloadNotifier.getInstance().showPaused(title, url, service);
				EventBus.getInstance().post("download_progress",
						new DownloadProgressEvent(url, 0, 0));
				break;
			}
		}
	}

}
