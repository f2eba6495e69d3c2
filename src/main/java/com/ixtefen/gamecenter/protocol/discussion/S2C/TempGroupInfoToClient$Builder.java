/*
 * Builder for TempGroupInfoToClient with chaining setters for the group id, name, user id,
 * creation time and version; build() passes the builder to the message constructor.
 */
package com.ixtefen.gamecenter.protocol.discussion.S2C;

import com.ixtefen.wire.Message;

import java.math.BigInteger;

public final class TempGroupInfoToClient$Builder extends Message.Builder<TempGroupInfoToClient> {
    /**
     * Package-private, unlike groupId, name and userId, so outside this package createTime and
     * version can be set only through their setters.
     */
    Long createTime;
    public BigInteger groupId;
    public String name;
    public Integer userId;
    Long version;

    public final TempGroupInfoToClient$Builder groupId(BigInteger groupId) {
        this.groupId = groupId;
        return this;
    }

    public final TempGroupInfoToClient$Builder name(String name) {
        this.name = name;
        return this;
    }

    public final TempGroupInfoToClient$Builder userId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public final TempGroupInfoToClient$Builder createTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public final TempGroupInfoToClient$Builder version(Long version) {
        this.version = version;
        return this;
    }

    /**
     * Null is not rejected; any field left unset stays null in the result.
     */
    public final TempGroupInfoToClient build() {
        return new TempGroupInfoToClient(this);
    }
}
