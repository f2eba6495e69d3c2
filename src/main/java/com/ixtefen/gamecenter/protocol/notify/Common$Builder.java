/*
 * Collects a list of NotifyInfo entries through a chained setter, then build hands the builder to
 * the Common constructor, which reads that field.
 */
package com.ixtefen.gamecenter.protocol.notify;

import com.ixtefen.wire.Message;

import java.util.List;

public class Common$Builder extends Message.Builder<Common> {
    public List<NotifyInfo> notifications;

    public Common$Builder notifications(List<NotifyInfo> notifications) {
        this.notifications = notifications;
        return this;
    }

    public Common build() {
        return new Common(this);
    }
}
