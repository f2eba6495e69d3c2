/*
 * Builds outgoing frames and parses incoming ones for the TCP connection, using the MESSAGES table
 * as a two-way map between message classes and command numbers. frame looks the class up with
 * idOf, writes the length and command little-endian and appends the encoded message. readFrame
 * reads the fixed six-byte header, then exactly the declared body, and finally maps the command to
 * a class with typeOf and decodes it with the shared WirePlus. Both directions rely only on the
 * table's order, so writer and reader agree only while they use the same list.
 */
package com.ixtefen.gamecenter.network;

import com.ixtefen.wire.Message;
import com.ixtefen.wire.WirePlus;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * The app's TCP protocol: every message travels in a frame of a 4-byte little-endian length (of
 * what follows), a 2-byte little-endian command and the message in the wire format. The command of
 * a message class is its index in this table, which the client and the server share.
 */
public final class Commands {
    /**
     * An entry's position is its command number: AuthLogin is 0, AuthLoginByFacebook 1, and so on
     * down the list, with the gxx classes following the last gamecenter entry. Inserting, removing
     * or reordering an entry renumbers every entry after it and breaks agreement with the other
     * side, so new classes belong at the end. A class listed twice always resolves to its first
     * index in idOf, while typeOf still maps each index. The command travels in two bytes, so only
     * indices up to 65535 can be sent.
     */
    private static final Class<?>[] MESSAGES = {
            com.ixtefen.gamecenter.protocol.AuthLogin.class,
            com.ixtefen.gamecenter.protocol.AuthLoginByFacebook.class,
            com.ixtefen.gamecenter.protocol.AuthLoginByFacebookResponse.class,
            com.ixtefen.gamecenter.protocol.AuthLoginInfo.class,
            com.ixtefen.gamecenter.protocol.AuthLoginResponse.class,
            com.ixtefen.gamecenter.protocol.AuthLoginWithFBIdResponse.class,
            com.ixtefen.gamecenter.protocol.AuthPreLogin.class,
            com.ixtefen.gamecenter.protocol.AuthPreLoginResponse.class,
            com.ixtefen.gamecenter.protocol.BuddyAddRequest.class,
            com.ixtefen.gamecenter.protocol.BuddyNewAdd.class,
            com.ixtefen.gamecenter.protocol.ClientMyInfo.class,
            com.ixtefen.gamecenter.protocol.ErrorInfo.class,
            com.ixtefen.gamecenter.protocol.GeoInfo.class,
            com.ixtefen.gamecenter.protocol.MacIdInfo.class,
            com.ixtefen.gamecenter.protocol.VersionInfo.class,
            com.ixtefen.gamecenter.protocol.buddy.BuddyCategoryGetListResponse.class,
            com.ixtefen.gamecenter.protocol.buddy.BuddyCategoryListRequest.class,
            com.ixtefen.gamecenter.protocol.buddy.BuddyListResponse.class,
            com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyAddRequest.class,
            com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyAddResult.class,
            com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyAddTemp.class,
            com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyBiDelete.class,
            com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyBlock.class,
            com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyRemove.class,
            com.ixtefen.gamecenter.protocol.buddy.C2S.BuddyUnblock.class,
            com.ixtefen.gamecenter.protocol.buddy.CategoryInfo.class,
            com.ixtefen.gamecenter.protocol.buddy.ClientBuddyInfo.class,
            com.ixtefen.gamecenter.protocol.buddy.S2C.BuddyAddTempResponse.class,
            com.ixtefen.gamecenter.protocol.buddy.S2C.BuddyBlockResponse.class,
            com.ixtefen.gamecenter.protocol.buddy.S2C.BuddyChangeCategoryResponse.class,
            com.ixtefen.gamecenter.protocol.buddy.S2C.BuddyRemoveResponse.class,
            com.ixtefen.gamecenter.protocol.buddy.S2C.CategoryChangingInfo.class,
            com.ixtefen.gamecenter.protocol.buddy.S2C.CreateNewCategoryResponse.class,
            com.ixtefen.gamecenter.protocol.buddy.S2C.DeleteCategory.class,
            com.ixtefen.gamecenter.protocol.buddy.S2C.RenameCategory.class,
            com.ixtefen.gamecenter.protocol.buddy.UserOnlineResponse.class,
            com.ixtefen.gamecenter.protocol.chat.C2S.ChatNudge.class,
            com.ixtefen.gamecenter.protocol.chat.C2S.TCPChatEx.class,
            com.ixtefen.gamecenter.protocol.chat.S2C.Chat.class,
            com.ixtefen.gamecenter.protocol.chat.S2C.ChatNudgeResponse.class,
            com.ixtefen.gamecenter.protocol.chat.S2C.ChatTypingExResponse.class,
            com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatConfirmResponse.class,
            com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatExResponse.class,
            com.ixtefen.gamecenter.protocol.chat.S2C.UserRecentChatList.class,
            com.ixtefen.gamecenter.protocol.clan.C2S.ClanChatSend.class,
            com.ixtefen.gamecenter.protocol.clan.C2S.ClanInviteMember.class,
            com.ixtefen.gamecenter.protocol.clan.C2S.ClanInviteMemberResult.class,
            com.ixtefen.gamecenter.protocol.clan.C2S.GetUserClanList.class,
            com.ixtefen.gamecenter.protocol.clan.C2S.MemberActionLeave.class,
            com.ixtefen.gamecenter.protocol.clan.C2S.QueryClanInfo.class,
            com.ixtefen.gamecenter.protocol.clan.C2S.QueryMemberStatus.class,
            com.ixtefen.gamecenter.protocol.clan.C2S.UpdateClanInfo.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.ClanChatArrival.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.ClanChatConfirm.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.ClanInfo.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.ClanInviteMember.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.ClanMemberInfo.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.GetUserClanListResult.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.MemberActionInfoChange.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.MemberActionLeave.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.MemberJoin.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.NetClanMemberInfo.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.QueryClanInfoResult.class,
            com.ixtefen.gamecenter.protocol.clan.S2C.QueryMemberStatusResult.class,
            com.ixtefen.gamecenter.protocol.discussion.C2S.AddTempGroupMember.class,
            com.ixtefen.gamecenter.protocol.discussion.C2S.RequestTempGroupBasic.class,
            com.ixtefen.gamecenter.protocol.discussion.C2S.RequestTempGroupId.class,
            com.ixtefen.gamecenter.protocol.discussion.C2S.TempGroupChatRequest.class,
            com.ixtefen.gamecenter.protocol.discussion.C2S.TempGroupLeave.class,
            com.ixtefen.gamecenter.protocol.discussion.S2C.GetUserTGroupListResult.class,
            com.ixtefen.gamecenter.protocol.discussion.S2C.JoinTempGroupResult.class,
            com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupChat.class,
            com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupChatConfirm.class,
            com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupInfoToClient.class,
            com.ixtefen.gamecenter.protocol.discussion.S2C.TempGroupMemberLeave.class,
            com.ixtefen.gamecenter.protocol.discussion.S2C.TempIdGroupResult.class,
            com.ixtefen.gamecenter.protocol.facebook.C2S.FBConnect.class,
            com.ixtefen.gamecenter.protocol.facebook.C2S.FBDisconnect.class,
            com.ixtefen.gamecenter.protocol.facebook.S2C.FBConnectResponse.class,
            com.ixtefen.gamecenter.protocol.facebook.S2C.FBInfoResponse.class,
            com.ixtefen.gamecenter.protocol.group.C2S.AdminActionDisband.class,
            com.ixtefen.gamecenter.protocol.group.C2S.AdminActionKick.class,
            com.ixtefen.gamecenter.protocol.group.C2S.AdminActionResponse.class,
            com.ixtefen.gamecenter.protocol.group.C2S.CreateGroup.class,
            com.ixtefen.gamecenter.protocol.group.C2S.GroupChatSend.class,
            com.ixtefen.gamecenter.protocol.group.C2S.InviteMember.class,
            com.ixtefen.gamecenter.protocol.group.C2S.InviteMemberResult.class,
            com.ixtefen.gamecenter.protocol.group.C2S.MemberAction.class,
            com.ixtefen.gamecenter.protocol.group.C2S.MemberActionLeave.class,
            com.ixtefen.gamecenter.protocol.group.C2S.QueryGroupInfoData.class,
            com.ixtefen.gamecenter.protocol.group.C2S.QueryMemberOnlineStatus.class,
            com.ixtefen.gamecenter.protocol.group.C2S.UpdateGroupInfo.class,
            com.ixtefen.gamecenter.protocol.group.GroupMemberInfo.class,
            com.ixtefen.gamecenter.protocol.group.GroupSimpleInfo.class,
            com.ixtefen.gamecenter.protocol.group.S2C.GroupChatArrival.class,
            com.ixtefen.gamecenter.protocol.group.S2C.GroupChatConfirm.class,
            com.ixtefen.gamecenter.protocol.group.S2C.GroupInfo.class,
            com.ixtefen.gamecenter.protocol.group.S2C.InviteMember.class,
            com.ixtefen.gamecenter.protocol.group.S2C.MemberActionLeave.class,
            com.ixtefen.gamecenter.protocol.group.S2C.MemberActionRequest.class,
            com.ixtefen.gamecenter.protocol.group.S2C.MemberJoin.class,
            com.ixtefen.gamecenter.protocol.group.S2C.QueryMemberOnlineStatusResponse.class,
            com.ixtefen.gamecenter.protocol.group.SimpleGroupInfoListResponse.class,
            com.ixtefen.gamecenter.protocol.notify.Common.class,
            com.ixtefen.gamecenter.protocol.notify.NotifyInfo.class,
            com.ixtefen.gamecenter.protocol.push.SetNotifyToken.class,
            com.ixtefen.gamecenter.protocol.signup.C2S.MobileLogin.class,
            com.ixtefen.gamecenter.protocol.signup.C2S.MobilePreLogin.class,
            com.ixtefen.gamecenter.protocol.signup.C2S.MobilePreRegister.class,
            com.ixtefen.gamecenter.protocol.signup.C2S.MobileRegister.class,
            com.ixtefen.gamecenter.protocol.signup.C2S.MobileRegisterVerify.class,
            com.ixtefen.gamecenter.protocol.signup.S2C.MobileLogin.class,
            com.ixtefen.gamecenter.protocol.signup.S2C.MobilePreLogin.class,
            com.ixtefen.gamecenter.protocol.signup.S2C.MobileRegister.class,
            com.ixtefen.gamecenter.protocol.user.C2S.ChangeUserOption.class,
            com.ixtefen.gamecenter.protocol.user.C2S.GameAuth.class,
            com.ixtefen.gamecenter.protocol.user.C2S.GetRenames.class,
            com.ixtefen.gamecenter.protocol.user.C2S.GetUserData.class,
            com.ixtefen.gamecenter.protocol.user.C2S.MultiGetGpp.class,
            com.ixtefen.gamecenter.protocol.user.C2S.QueryUserInfo.class,
            com.ixtefen.gamecenter.protocol.user.C2S.QueryUserInfoByName.class,
            com.ixtefen.gamecenter.protocol.user.C2S.RequestMyPersonal.class,
            com.ixtefen.gamecenter.protocol.user.C2S.SetPassword.class,
            com.ixtefen.gamecenter.protocol.user.C2S.SetRenameBuddy.class,
            com.ixtefen.gamecenter.protocol.user.C2S.SetRenameDiscussion.class,
            com.ixtefen.gamecenter.protocol.user.C2S.SetSignature.class,
            com.ixtefen.gamecenter.protocol.user.C2S.SetUserData.class,
            com.ixtefen.gamecenter.protocol.user.C2S.UpdateGpp.class,
            com.ixtefen.gamecenter.protocol.user.C2S.UserChangeIcon.class,
            com.ixtefen.gamecenter.protocol.user.C2S.UserChangeName.class,
            com.ixtefen.gamecenter.protocol.user.ClientUserInfo.class,
            com.ixtefen.gamecenter.protocol.user.MyPersonalResponse.class,
            com.ixtefen.gamecenter.protocol.user.PersonalInfo.class,
            com.ixtefen.gamecenter.protocol.user.QueryUserInfoResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GameAuthInfo.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GetAccountStatus.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GetBuddyRenames.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GetDiscussionRenames.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GetRenameResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GetSignature.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GetUserDataResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GetUserOption.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GetUserSSOToken.class,
            com.ixtefen.gamecenter.protocol.user.S2C.GppInfo.class,
            com.ixtefen.gamecenter.protocol.user.S2C.MultiGetGppResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.QueryUserInfoByNameResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.RenameBuddyInfo.class,
            com.ixtefen.gamecenter.protocol.user.S2C.RenameDiscussionInfo.class,
            com.ixtefen.gamecenter.protocol.user.S2C.SetUserDataResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.SetUserNameResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.ShellChange.class,
            com.ixtefen.gamecenter.protocol.user.S2C.SignatureInfo.class,
            com.ixtefen.gamecenter.protocol.user.S2C.UpdateGppResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.UserChangeIconResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.UserChangeNameResponse.class,
            com.ixtefen.gamecenter.protocol.user.S2C.UserChangeStatus.class,
            com.ixtefen.gamecenter.protocol.user.S2C.UserGGInfo.class,
            com.ixtefen.gamecenter.protocol.user.S2C.UserInfoQueryResult.class,
            com.ixtefen.gamecenter.protocol.user.UserInfoListQuery.class,
            com.ixtefen.gamecenter.protocol.user.UserInfoListResponse.class,
            // the gxx screens' answer and the tag messages, after the gamecenter protocol
            com.ixtefen.gxx.network.tcp.Response.class,
            com.ixtefen.gxx.tag.protocol.TagAssignment.class,
            com.ixtefen.gxx.tag.protocol.TagCreation.class,
            com.ixtefen.gxx.tag.protocol.TagDeletion.class,
            com.ixtefen.gxx.tag.protocol.TagList.class,
            com.ixtefen.gxx.tag.protocol.TagListQuery.class,
            com.ixtefen.gxx.tag.protocol.TagMembers.class,
            com.ixtefen.gxx.tag.protocol.TagMembersQuery.class,
            com.ixtefen.gxx.tag.protocol.TagSelection.class
    };

    /**
     * One decoder serves every readFrame call; parseFrom turns a body into an instance of the
     * class picked by the command.
     */
    private static final WirePlus WIRE = new WirePlus();

    /**
     * Only static members; no instance is ever made.
     */
    private Commands() {
    }

    /** The frame that carries a message. */
    public static byte[] frame(Message message) {
        byte[] body = message.toByteArray();
        // Throws IllegalArgumentException for a class missing from the table before anything is
        // built, so frame never produces a frame with a wrong command.
        int command = idOf(message.getClass());
        // The length counts the two command bytes and the body but not its own four bytes: a
        // 10-byte body gives length 12 and a 16-byte frame.
        int length = body.length + 2;
        byte[] frame = new byte[4 + length];
        for (int i = 0; i < 4; i++) {
            // Least significant byte first; shifts of 0, 8, 16 and 24 take each byte in turn, so
            // length 300 (0x12C) is written as 2C 01 00 00.
            frame[i] = (byte) (length >>> (8 * i));
        }
        // Command low byte first, then high byte; command 300 becomes 2C 01, and any bits above
        // the sixteenth are dropped by the casts.
        frame[4] = (byte) command;
        frame[5] = (byte) (command >> 8);
        // The body starts right after the six header bytes.
        System.arraycopy(body, 0, frame, 6, body.length);
        return frame;
    }

    /** Reads the next frame; returns null for a command that is not in the table. */
    public static Message readFrame(DataInputStream in) throws IOException {
        // Length and command are read together; readFully blocks until all six bytes arrive and
        // throws EOFException if the stream ends first, so a partial header is never used.
        byte[] header = new byte[6];
        in.readFully(header);
        // The & 0xFF stops Java's sign extension of negative bytes; without it a byte 0x80 would
        // become 0xFFFFFF80 and overwrite the higher bytes. Bytes 0C 00 00 00 give 12, and a last
        // byte of 0x80 or more makes the int negative.
        int length = (header[0] & 0xFF) | (header[1] & 0xFF) << 8 | (header[2] & 0xFF) << 16 | (header[3] & 0xFF) << 24;
        // A frame must at least hold its command; 0, 1 and every negative value from a high top
        // byte are rejected before any body is read.
        if (length < 2) {
            throw new IOException("Bad frame length: " + length);
        }
        // The body is read before the command is checked, so even a frame with an unknown command
        // leaves the stream at the start of the next frame; length 12 reads 10 bytes.
        byte[] body = readBody(in, length - 2);
        // Bytes 2C 01 give command 300; masking keeps the result in the range 0 to 65535.
        Class<? extends Message> type = typeOf((header[4] & 0xFF) | (header[5] & 0xFF) << 8);
        // An unknown command gives null rather than an exception; the frame is already consumed,
        // so reading can go on with the next one.
        return type == null ? null : WIRE.parseFrom(body, type);
    }

    /** Reads exactly size bytes, growing the buffer only as the bytes arrive. */
    private static byte[] readBody(DataInputStream in, int size) throws IOException {
        byte[] chunk = new byte[8192];
        // Initial capacity is at most one chunk, so a declared length near Integer.MAX_VALUE costs
        // no large allocation until that many bytes really arrive. A size of 0 skips the loop and
        // yields an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, chunk.length));
        while (out.size() < size) {
            // Never asks for more than the bytes still owed, so the next frame's header stays in
            // the stream; a 10000-byte body is read as up to 8192 bytes and then up to 1808. The
            // requested count is always positive, so read blocks instead of returning 0.
            int n = in.read(chunk, 0, Math.min(chunk.length, size - out.size()));
            // A result of -1 means the stream closed inside the body; the partial data is dropped.
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    public static int idOf(Class<? extends Message> type) {
        // Linear scan that compares Class objects by identity, so only the exact listed class
        // matches, never a subclass; each frame call costs one pass over the table.
        for (int i = 0; i < MESSAGES.length; i++) {
            if (MESSAGES[i] == type) {
                return i;
            }
        }
        throw new IllegalArgumentException("No command for " + type.getName());
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Message> typeOf(int command) {
        // Out-of-range numbers, negatives included, give null instead of an
        // ArrayIndexOutOfBoundsException. The cast is unchecked and holds only while every table
        // entry is a Message subclass.
        return command >= 0 && command < MESSAGES.length ? (Class<? extends Message>) MESSAGES[command] : null;
    }
}
