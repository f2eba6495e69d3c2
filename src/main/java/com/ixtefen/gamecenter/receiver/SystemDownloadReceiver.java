package com.ixtefen.gamecenter.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.buddies.ActivityLauncher;
import com.ixtefen.gamecenter.buddies.ApkInstaller;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.event.DownloadProgressEvent2;
import com.ixtefen.gamecenter.game.orm.GameDbHelper;
import com.ixtefen.gamecenter.util.EventTracker;

import java.io.File;
import java.util.List;

public class SystemDownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(referenceId);
			Cursor downloadCursor = downloadManager.query(query);
			if (downloadCursor != null && downloadCursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
				final String uriString = downloadCursor.getString(downloadCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				File file = new File(Uri.parse(uriString).getPath());
				if (file.exists() && uriString.endsWith(".apk") && uriString.contains("garena")) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.parse(uriString), "application/vnd.android.package-archive");
					i.putExtra("title", downloadCursor.getString(downloadCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)));
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ActivityLauncher.getInstance().startActivity(i);
					String downloadUrl = downloadCursor.getString(downloadCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));
					EventBus.getInstance().post("system_download_progress", new DownloadProgressEvent2(downloadUrl, referenceId, 3, 100));

					if (uriString.contains(context.getPackageName())) {
						GameInfo game = findGameByUrl(downloadUrl);
						if (game != null) {
							EventTracker.track(context, "games_download_completed_" + game.getGameId(), "game_package");
							
							if (!game.isAutoDownloadAllowed()) {
								ApkInstaller.install(context, Uri.parse(uriString));
							}
						}
					} else {
						ApkInstaller.install(context, Uri.parse(uriString));
					}
				}
			}
		}
	}

	private static GameInfo findGameByUrl(String downloadUrl) {
		GameInfo game = null;
		try {
			List<GameInfo> gameList = GameDbHelper.getInstance().getGameDao().getAllGames();
			if (gameList != null) {
				for (GameInfo info : gameList) {
					if (info.getDownloadUrls().equalsIgnoreCase(downloadUrl)) {
						game = info;
						break;
					}
				}
			}
		} catch (Exception e) {
			Logger.exception(e);
		}
		return game;
	}
}
