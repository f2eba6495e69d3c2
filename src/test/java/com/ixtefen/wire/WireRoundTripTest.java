/*
 * Builds app messages with their generated builders, writes them with toByteArray and reads them
 * back with WirePlus.parseFrom, checking that fields survive the round trip. The cases cover
 * fixed-length Integer arrays, byte strings, nested and repeated messages, and a map with 64-bit
 * keys. Others read from an offset and length inside a larger array, or from a window cut one byte
 * short. One WirePlus instance serves every read, and each call is given the bytes and the target
 * class.
 */
package com.ixtefen.wire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ixtefen.gamecenter.protocol.AuthLogin;
import com.ixtefen.gamecenter.protocol.AuthLogin$Builder;
import com.ixtefen.gamecenter.protocol.MacIdInfo;
import com.ixtefen.gamecenter.protocol.MacIdInfo$Builder;
import com.ixtefen.gamecenter.protocol.buddy.BuddyListResponse;
import com.ixtefen.gamecenter.protocol.buddy.BuddyListResponse$Builder;
import com.ixtefen.gamecenter.protocol.buddy.ClientBuddyInfo;
import com.ixtefen.gamecenter.protocol.buddy.ClientBuddyInfo$Builder;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx;
import com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx$Builder;
import com.ixtefen.gamecenter.protocol.clan.S2C.GetUserClanListResult;
import com.ixtefen.gamecenter.protocol.clan.S2C.GetUserClanListResult$Builder;
import com.ixtefen.gamecenter.protocol.user.C2S.SetSignature;
import com.ixtefen.gamecenter.protocol.user.C2S.SetSignature$Builder;

import java.io.EOFException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Messages of the app written by toByteArray and read back through WirePlus.parseFrom. */
public class WireRoundTripTest {

    private final WirePlus wire = new WirePlus();

    @Test
    public void loginWithFixedArraysReadsBack() throws Exception {
        // macId is a fixed array of six entries and padding one of two. 4000000000L lies above
        // Integer.MAX_VALUE, so the timestamp checks a value that only a 64-bit field can hold.
        MacIdInfo mac = new MacIdInfo$Builder()
                .macId(new Integer[] {1, 2, 3, 4, 5, 250}).padding(new Integer[] {0, 0}).timestamp(4000000000L).build();
        AuthLogin login = new AuthLogin$Builder().client_type(2).client_version(112).account_type(1)
                .account("player one").password(ByteString.of(new byte[] {9, 8, 7})).mode(0).state(1)
                .password_security(1).exclusive(0).macId(mac).region("VN").build();

        byte[] bytes = login.toByteArray();
        AuthLogin read = wire.parseFrom(bytes, AuthLogin.class);

        // The length computed by getSerializedSize must equal the bytes toByteArray actually
        // wrote.
        assertEquals(login.getSerializedSize(), bytes.length);
        assertEquals("player one", read.account);
        assertEquals(ByteString.of(new byte[] {9, 8, 7}), read.password);
        assertEquals("VN", read.region);
        assertEquals(Integer.valueOf(112), read.client_version);
        assertArrayEquals(new Integer[] {1, 2, 3, 4, 5, 250}, read.macId.macId);
        assertEquals(Long.valueOf(4000000000L), read.macId.timestamp);
        // Re-encoding what was read must give the same bytes, so no field may be lost, moved or
        // padded differently on the way.
        assertArrayEquals(bytes, read.toByteArray());
    }

    @Test
    public void chatMessageWithBytesReadsBackFromAnOffset() throws Exception {
        // "héllo" is 6 bytes in UTF-8 because é takes two, so data is compared after decoding the
        // raw bytes back to text.
        TCPChatEx chat = new TCPChatEx$Builder().toUserId(77).sequenceId(5)
                .data(ByteString.of("héllo".getBytes("UTF-8"))).attachment(ByteString.EMPTY).build();
        byte[] body = chat.toByteArray();
        // The body is copied to index 3 of an array 3 bytes longer, with zeros in front. The read
        // must start at offset 3 and take body.length bytes, not the whole array.
        byte[] framed = new byte[body.length + 3];
        System.arraycopy(body, 0, framed, 3, body.length);

        TCPChatEx read = wire.parseFrom(framed, 3, body.length, TCPChatEx.class);

        assertEquals(Integer.valueOf(77), read.toUserId);
        assertEquals(Integer.valueOf(5), read.sequenceId);
        assertEquals("héllo", new String(read.data.toByteArray(), "UTF-8"));
        // ByteString.EMPTY comes back as a non-null value of size 0.
        assertEquals(0, read.attachment.size());
    }

    @Test
    public void repeatedMessagesAndMapsReadBack() throws Exception {
        ClientBuddyInfo first = new ClientBuddyInfo$Builder().user_id(10L).Version(1L).cat_id(0).Relation(1)
                .PcStatus(1).MobileStatus(0).Padding(0).build();
        ClientBuddyInfo second = new ClientBuddyInfo$Builder().user_id(11L).Version(2L).cat_id(3).Relation(1)
                .PcStatus(0).MobileStatus(1).Padding(0).build();
        BuddyListResponse list = new BuddyListResponse$Builder().requester_id(42)
                .buddies(Arrays.asList(first, second)).build();

        BuddyListResponse read = wire.parseFrom(list.toByteArray(), BuddyListResponse.class);

        assertEquals(Integer.valueOf(42), read.requester_id);
        assertEquals(2, read.buddies.size());
        assertEquals(Long.valueOf(11L), read.buddies.get(1).user_id);
        assertEquals(Integer.valueOf(3), read.buddies.get(1).cat_id);

        // 3000000000L is above the int range, so the map check needs full 64-bit keys; Map
        // equality ignores the LinkedHashMap's order.
        Map<Long, Long> clans = new LinkedHashMap<Long, Long>();
        clans.put(5L, 100L);
        clans.put(3000000000L, 200L);
        GetUserClanListResult clanList = new GetUserClanListResult$Builder().clanId2UpdateTimeMap(clans).build();
        assertEquals(clans, wire.parseFrom(clanList.toByteArray(), GetUserClanListResult.class).clanId2UpdateTimeMap);
    }

    @Test
    public void unsetFieldsAreWrittenAsZeroAndEmpty() throws Exception {
        BuddyListResponse empty = new BuddyListResponse$Builder().buddies(Collections.<ClientBuddyInfo>emptyList()).build();
        // 4 bytes of requester id, then a 4-byte count of no buddies
        assertArrayEquals(new byte[8], empty.toByteArray());
    }

    @Test
    public void messageBuildsWithoutItsFixedArrays() throws Exception {
        MacIdInfo noArrays = new MacIdInfo$Builder().timestamp(1L).build();
        // The builder leaves an unset fixed array null. Read back, it is six zeros, so a missing
        // macId is written as its six zero entries.
        assertNull(noArrays.macId);
        MacIdInfo read = wire.parseFrom(noArrays.toByteArray(), MacIdInfo.class);
        assertArrayEquals(new Integer[] {0, 0, 0, 0, 0, 0}, read.macId);

        // An empty array is kept as given by build and is not padded to six entries.
        MacIdInfo emptyArrays = new MacIdInfo$Builder().macId(new Integer[0]).padding(new Integer[0]).build();
        assertEquals(0, emptyArrays.macId.length);
    }

    @Test
    public void stringLongerThanTheOldBufferReadsWhole() throws Exception {
        // 3000 'x' characters, also 3000 bytes in UTF-8, which must be read back whole.
        char[] text = new char[3000];
        Arrays.fill(text, 'x');
        SetSignature signature = new SetSignature$Builder().newSignature(new String(text)).build();
        assertEquals(new String(text), wire.parseFrom(signature.toByteArray(), SetSignature.class).newSignature);
    }

    @Test
    public void readingStopsAtTheGivenLength() throws Exception {
        byte[] bytes = new MacIdInfo$Builder().macId(new Integer[] {1, 1, 1, 1, 1, 1}).padding(new Integer[] {0, 0})
                .timestamp(7L).build().toByteArray();
        try {
            // The window ends one byte before the message does, so parseFrom must hit the end of
            // input and throw EOFException. The last byte is still in the array, yet it must not
            // be read.
            wire.parseFrom(bytes, 0, bytes.length - 1, MacIdInfo.class);
            fail("a cut message must not be read from the bytes beyond it");
        } catch (EOFException expected) {
            // expected
        }
    }
}
