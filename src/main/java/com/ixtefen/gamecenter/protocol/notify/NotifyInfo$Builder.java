/*
 * Stores seven nullable notification values set by chained setters. Each setter overwrites its
 * field and returns this, and build passes the builder to the NotifyInfo constructor, which reads
 * the fields as they stand at that moment.
 */
package com.ixtefen.gamecenter.protocol.notify;

import com.ixtefen.wire.Message;

public final class NotifyInfo$Builder extends Message.Builder<NotifyInfo> {
    public Integer toId;

    public Long notifyId;

    /**
     * Typed Long rather than Integer because NotifyInfo declares this tag as UINT32.
     */
    public Long createTime;

    public Integer param1;

    public Integer param2;

    public String param3;

    public String param4;

    public final NotifyInfo$Builder toId(Integer toId) {
        this.toId = toId;
        return this;
    }

    public final NotifyInfo$Builder notifyId(Long notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public final NotifyInfo$Builder createTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public final NotifyInfo$Builder param1(Integer param1) {
        this.param1 = param1;
        return this;
    }

    public final NotifyInfo$Builder param2(Integer param2) {
        this.param2 = param2;
        return this;
    }

    public final NotifyInfo$Builder param3(String param3) {
        this.param3 = param3;
        return this;
    }

    public final NotifyInfo$Builder param4(String param4) {
        this.param4 = param4;
        return this;
    }

    /**
     * Each call creates a new NotifyInfo, so the builder can be changed and built again without
     * altering earlier results.
     */
    public final NotifyInfo build() {
        return new NotifyInfo(this);
    }
}
