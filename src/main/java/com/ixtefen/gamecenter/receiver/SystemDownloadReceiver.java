/*
 * Watches DownloadManager completion broadcasts. For a successful APK download whose local file
 * still exists, it posts a finished progress event and decides whether to start installation.
 * Downloads whose path contains this app's package name are matched back to a GameInfo by URL,
 * which records an analytics event; they are installed only when that game does not allow
 * auto-download. Other qualifying APKs are always installed. findGameByUrl loads every stored game
 * on each completion and compares URLs one by one.
 */
package com.ixtefen.gamecenter.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.game.download.DownloadHelper;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.event.DownloadProgressEvent;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;
import com.ixtefen.gamecenter.util.EventTracker;

import java.io.File;
import java.util.List;

public class SystemDownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			// A missing extra falls back to id 0, and the query filters on whatever id results.
			long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(referenceId);
			Cursor downloadCursor = downloadManager.query(query);
			// The id filter selects a single download, and only its first row is read. Any status
			// other than successful ends handling here.
			if (downloadCursor != null && downloadCursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
				final String uriString = downloadCursor.getString(downloadCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				File file = new File(Uri.parse(uriString).getPath());
				// Three conditions must all hold: the file is still on disk, the local URI ends in
				// .apk, and it contains a fixed lowercase marker. The substring checks are
				// case-sensitive.
				if (file.exists() && uriString.endsWith(".apk") && uriString.contains("garena")) {
					String downloadUrl = downloadCursor.getString(downloadCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));
					// The event carries the remote URL, not the local path, with status code 3 and
					// progress 100.
					EventBus.getInstance().post("system_download_progress", new DownloadProgressEvent(downloadUrl, 3, 100));

					if (uriString.contains(context.getPackageName())) {
						GameInfo game = findGameByUrl(downloadUrl);
						if (game != null) {
							EventTracker.track(context, "games_download_completed_" + game.getId(), "game_package");
							
							// This branch runs only when a game record was found. An unmatched URL
							// under this package therefore installs nothing, and neither does a
							// game that allows auto-download.
							if (!game.isAutoDownloadAllowed()) {
								DownloadHelper.install(context, file);
							}
						}
					} else {
						DownloadHelper.install(context, file);
					}
				}
			}
		}
	}

	private static GameInfo findGameByUrl(String downloadUrl) {
		GameInfo game = null;
		try {
			List<GameInfo> gameList = GameDatabaseHelper.getInstance().getMobileGameInfoDao().queryForAll();
			if (gameList != null) {
				for (GameInfo info : gameList) {
					// Matching ignores case. A stored game with a null URL throws here, and the
					// catch below turns that into a null result.
					if (info.getUrl().equalsIgnoreCase(downloadUrl)) {
						game = info;
						break;
					}
				}
			}
		} catch (Exception e) {
			// Any database or lookup failure is logged, and the method returns null, which the
			// caller treats as no matching game.
			Logger.exception(e);
		}
		return game;
	}
}
