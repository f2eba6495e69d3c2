/*
 * Server-to-client reply to a user info query, carrying a count, a version, a nested
 * ClientUserInfo message and a mobile status byte. All four fields are final and set once from a
 * final Builder whose setters are also final. As a result the values cannot be reassigned after
 * build, and the Builder cannot be subclassed.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserInfoQueryResult extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer num;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Long version;
    /**
     * Datatype.MESSAGE marks a nested message. The reference is taken from the builder as is, so
     * the result and the builder share the same ClientUserInfo object.
     */
    @ProtoField(tag = 3, type = Datatype.MESSAGE)
    public final ClientUserInfo userInfo;
    @ProtoField(tag = 4, type = Datatype.UINT8)
    public final Integer mobileStatus;

    public UserInfoQueryResult(Builder builder) {
        this.num = builder.num;
        this.version = builder.version;
        this.userInfo = builder.userInfo;
        this.mobileStatus = builder.mobileStatus;
    }

    public static final class Builder extends Message.Builder<UserInfoQueryResult> {
        public Integer num;
        public Long version;
        public ClientUserInfo userInfo;
        public Integer mobileStatus;

        public final Builder num(Integer num) {
            this.num = num;
            return this;
        }

        public final Builder mobileStatus(Integer mobileStatus) {
            this.mobileStatus = mobileStatus;
            return this;
        }

        public final Builder version(Long version) {
            this.version = version;
            return this;
        }

        public final Builder userInfo(ClientUserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        @Override
        public final UserInfoQueryResult build() {
            return new UserInfoQueryResult(this);
        }
    }
}
