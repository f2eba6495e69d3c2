/*
 * Holds one repeated message field, tag 1. Its list reference is taken straight from the builder,
 * so the builder and the message share one List object.
 */
package com.ixtefen.gamecenter.protocol.notify;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class Common extends Message {
    @ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.MESSAGE)
    public List<NotifyInfo> notifications;

    public Common(Common$Builder builder) {
        this.notifications = builder.notifications;
    }
}
