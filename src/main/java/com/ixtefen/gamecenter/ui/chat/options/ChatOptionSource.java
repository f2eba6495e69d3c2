/*
 * Base for the per-chat adapters that ChatOptionView calls. The capability checks default to false
 * and the change methods to no-ops, so a subclass overrides only what its chat supports. Name,
 * members, leave and the members screen must be supplied by every subclass. send passes a packet
 * straight to TcpRequest.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.content.Context;

import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.wire.Message;

import java.util.List;

/**
 * What the options screen shows and changes of one chat: its name and members and what the user
 * may do there; each change is sent to the server.
 */
public abstract class ChatOptionSource {
    /** The key of the chat's settings, e.g. "group.5". */
    abstract String getKey();

    abstract String getName();

    abstract List<Long> getMemberIds();

    /** Asks the server for the members, where it keeps them. */
    void requestMembers() {
    }

    boolean canInvite() {
        return false;
    }

    boolean canRemove() {
        return false;
    }

    boolean canRename() {
        return false;
    }

    void invite(List<Long> userIds) {
    }

    void remove(long userId) {
    }

    void rename(String name) {
    }

    abstract void leave();

    abstract void openMembers(Context context);

    static void send(Message message) {
        TcpRequest.sendMessage(message);
    }
}
