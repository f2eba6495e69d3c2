package com.ixtefen.downloadfileclient.services;

import android.app.IntentService;
import android.content.Intent;

import com.ixtefen.downloadfileclient.core.DownloadFiles;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.network.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands for the service of the maker's download client library (not served): downloads an
 * address into its file (DownloadFiles) through the app's HTTP client and tells of it with the
 * broadcast "com.ixtefen.downloadfileclient.download.broadcast" (extras url, title,
 * process_progress, is_foreground and type: 0 progress, 1 done, 9 failed).
 */
public class DownloadService extends IntentService {
    public static final String ACTION_BROADCAST = "com.ixtefen.downloadfileclient.download.broadcast";

    public DownloadService() {
        super("DownloadService");
    }

    /** Opens the task of an address again (shows its progress). */
    public static Intent createUrlIntent(String url) {
        return new Intent(AppRegistry.getContext(), DownloadService.class).putExtra("url", url);
    }

    /** Downloads an address; a foreground download is installed once done. */
    public static Intent createDownloadIntent(String title, String url, boolean foreground, boolean resume) {
        return createUrlIntent(url).putExtra("title", title).putExtra("is_foreground", foreground).putExtra("resume", resume)
                .putExtra("download", true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("download", false)) {
            return;
        }
        String url = intent.getStringExtra("url");
        Intent report = new Intent(ACTION_BROADCAST).putExtra("url", url).putExtra("title", intent.getStringExtra("title"))
                .putExtra("is_foreground", intent.getBooleanExtra("is_foreground", false));
        try {
            download(url, report);
            sendBroadcast(new Intent(report).putExtra("type", 1).putExtra("process_progress", 100));
        } catch (IOException | RuntimeException e) {
            sendBroadcast(new Intent(report).putExtra("type", 9));
        }
    }

    private void download(String url, Intent report) throws IOException {
        File file = DownloadFiles.getFile(url);
        file.getParentFile().mkdirs();
        Response response = HttpClient.getInstance().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long length = response.body().contentLength();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        sendBroadcast(new Intent(report).putExtra("type", 0).putExtra("process_progress", progress));
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }
}
