/*
 * Carries one notification as seven final fields. The constructor copies them from the builder,
 * and each field's annotation gives its tag number and wire type.
 */
package com.ixtefen.gamecenter.protocol.notify;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class NotifyInfo extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer toId;

    /**
     * UINT32 values reach 4294967295, beyond Integer's range, which is why this field and
     * createTime are typed Long.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Long notifyId;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Long createTime;

    @ProtoField(tag = 4, type = Datatype.INT)
    public final Integer param1;

    @ProtoField(tag = 5, type = Datatype.INT)
    public final Integer param2;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String param3;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String param4;

    /**
     * Nulls pass through unchanged, so builder fields that were never set stay null here.
     */
    public NotifyInfo(NotifyInfo$Builder builder) {
        this.toId = builder.toId;
        this.notifyId = builder.notifyId;
        this.createTime = builder.createTime;
        this.param1 = builder.param1;
        this.param2 = builder.param2;
        this.param3 = builder.param3;
        this.param4 = builder.param4;
    }
}
