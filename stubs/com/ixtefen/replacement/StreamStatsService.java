package com.ixtefen.replacement;

import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.PacketHeader;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.PlayerErrorReportRequest;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.PlayerStatusUpdateRequest;
import com.squareup.wire.Message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the replacement server: the stream statistics server. A report is a length-prefixed
 * packet header and a length-prefixed message of the header's command (256 status, 257 error);
 * the server keeps the messages in the order they came.
 */
public final class StreamStatsService {
    public final List<Message<?, ?>> reports = new CopyOnWriteArrayList<Message<?, ?>>();

    StreamStatsService(ReplacementServer server) {
        server.onHttp("/stream/report", new ReplacementServer.HttpHandler() {
            @Override
            public ReplacementServer.HttpResponse handle(ReplacementServer.HttpRequest request) throws IOException {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(request.body));
                byte[] header = new byte[in.readInt()];
                in.readFully(header);
                byte[] message = new byte[in.readInt()];
                in.readFully(message);
                int command = PacketHeader.ADAPTER.decode(header).command;
                if (command == 256) {
                    reports.add(PlayerStatusUpdateRequest.ADAPTER.decode(message));
                } else if (command == 257) {
                    reports.add(PlayerErrorReportRequest.ADAPTER.decode(message));
                } else {
                    return ReplacementServer.HttpResponse.status(400, "command " + command);
                }
                return ReplacementServer.HttpResponse.json("{\"result\":0}");
            }
        });
    }
}
