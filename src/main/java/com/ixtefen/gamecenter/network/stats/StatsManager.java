/*
 * Callers add StreamStats to the queue from any thread and schedule flushTask with flushDelayed.
 * flush takes a snapshot of the queue under the lock and clears it. Outside the lock it then
 * encodes and POSTs each report in turn with a blocking OkHttp call. testMode is read per request,
 * so switching it affects the reports sent after the change.
 */
package com.ixtefen.gamecenter.network.stats;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.PacketHeader;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Queues the video players' reports and sends them to the stream statistics server when flushed.
 * Each report is one POST: the packet header and the report message, each as a length-prefixed
 * protobuf.
 */
public final class StatsManager {
    static final String URL = "https://stats.stream.gamecenter.example/stream/report";
    static final String TEST_URL = "https://stats.stream.test.gamecenter.example/stream/report";
    private static volatile boolean testMode;
    private static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");
    private static final StatsManager INSTANCE = new StatsManager();

    private final List<StreamStats> queue = new ArrayList<>();
    /**
     * Packet ids count up from 1 across all flushes for the life of the process; only flush
     * changes this value.
     */
    private long nextId = 1;
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    /** On: the reports go to the test statistics server. */
    public static void setTestMode(boolean on) {
        testMode = on;
    }

    public synchronized void add(StreamStats stats) {
        queue.add(stats);
    }

    public void flushDelayed(long delayMillis) {
        // Removing first means only the latest delay counts; for example, flushDelayed(5000)
        // followed by flushDelayed(1000) flushes once, about 1 s after the second call.
        BackgroundExecutor.getInstance().removeCallbacks(flushTask);
        BackgroundExecutor.getInstance().postDelayed(flushTask, delayMillis);
    }

    public void cancelDelayedFlush() {
        BackgroundExecutor.getInstance().removeCallbacks(flushTask);
    }

    /** Sends the queued reports in order (on the background executor); a failed one is dropped. */
    void flush() {
        List<StreamStats> reports;
        synchronized (this) {
            // Copied and cleared under the lock, so reports added during the slow sends wait for
            // the next flush.
            reports = new ArrayList<>(queue);
            queue.clear();
        }
        long uid = AppState.getInstance().getUserId();
        // An unset device token is sent as an empty string.
        String deviceId = ScreenInfo.deviceToken == null ? "" : ScreenInfo.deviceToken;
        for (StreamStats stats : reports) {
            PacketHeader header = new PacketHeader(nextId++, 1, stats.getCommand(), 0,
                    (int) (System.currentTimeMillis() / 1000));
            Buffer body = new Buffer();
            byte[] headerBytes = header.encode();
            byte[] messageBytes = stats.toMessage(uid, deviceId).encode();
            // Each part is preceded by its byte length as a 4-byte int; for example, a 12-byte
            // header is written as the int 12 followed by the 12 bytes.
            body.writeInt(headerBytes.length).write(headerBytes).writeInt(messageBytes.length).write(messageBytes);
            Request request = new Request.Builder().url(testMode ? TEST_URL : URL)
                    .post(RequestBody.create(PROTOBUF, body.readByteArray())).build();
            try {
                Response response = HttpClient.getInstance().newCall(request).execute();
                // Closed without reading, since the body is not used; closing releases the
                // connection.
                response.close();
            } catch (IOException e) {
                // A failed report is only logged and is not queued again; the loop goes on with
                // the next report.
                Logger.error(e);
            }
        }
    }
}
