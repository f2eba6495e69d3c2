/*
 * Builds two Wire 2 messages, encodes them and decodes the bytes with the message's ADAPTER. Each
 * decoded message is compared with the original through equals, which Wire generates over every
 * field.
 */
package com.ixtefen.gxx.protocol.protobuf.QRCode;

import static org.junit.Assert.assertEquals;

import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.ErrorReport;
import com.ixtefen.gamecenter.network.stats.protocol.GxxStreamStats.PlayerErrorReportRequest;

import org.junit.Test;

/** Wire 2 messages (the QR payload and a stream-stats report) encoded and decoded back. */
public class Wire2RoundTripTest {

    @Test
    public void qrPayloadReadsBack() throws Exception {
        QrCodeData data = new QrCodeData.Builder().type(1).id(4000000000L).build();
        QrCodeData read = QrCodeData.ADAPTER.decode(data.encode());
        assertEquals(data, read);
        // 4000000000L lies above Integer.MAX_VALUE (2147483647), so id must come back as a full
        // 64-bit value.
        assertEquals(Long.valueOf(4000000000L), read.id);
    }

    @Test
    public void streamStatsReportWithNestedMessageReadsBack() throws Exception {
        // ErrorReport sits inside the request as a nested message, so decode must also read a
        // length-delimited sub-message.
        PlayerErrorReportRequest report = new PlayerErrorReportRequest(2, "http://video.example/1.m3u8", 99L,
                "device", new ErrorReport("timeout", "agent"));
        assertEquals(report, PlayerErrorReportRequest.ADAPTER.decode(report.encode()));
    }
}
