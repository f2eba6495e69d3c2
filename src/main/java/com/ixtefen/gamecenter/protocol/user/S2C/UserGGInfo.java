/*
 * Server-to-client record of a user's account figures: expiry, user type, points, shells, top-up,
 * credit with its times, an alert byte and a badCredit value, plus a fixed-size byte array. The
 * nested Builder collects thirteen values, and build() hands it to the constructor. The
 * constructor assigns every field directly except the array, which goes through Message.copyOf.
 * Fields left unset on the builder stay null, and all fields remain public and writable after
 * build.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UserGGInfo extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public Long userId;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public Long expiryDate;
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public Integer dbUserType;
    /**
     * The annotation marks this as an ARRAY of UINT8 with size 3, sitting between the one-byte
     * dbUserType and the UINT32 points. No code here checks that the array has exactly three
     * elements, so callers must keep that length.
     */
    @ProtoField(tag = 4, type = Datatype.UINT8, label = Label.ARRAY, size = 3)
    public Integer[] paddingBytes;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public Long points;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public Long shells;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public Long lastTopup;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public Long credit;
    @ProtoField(tag = 9, type = Datatype.UINT32)
    public Long creditTime;
    @ProtoField(tag = 10, type = Datatype.UINT32)
    public Long dueTime;
    @ProtoField(tag = 11, type = Datatype.UINT32)
    public Long delayedTime;
    @ProtoField(tag = 12, type = Datatype.UINT8)
    public Integer alert;
    /**
     * badCredit shares the UINT32 type and Long holder with the other counters and times; tags run
     * 1 to 13 in declaration order.
     */
    @ProtoField(tag = 13, type = Datatype.UINT32)
    public Long badCredit;

    public UserGGInfo(Builder builder) {
        this.userId = builder.userId;
        this.expiryDate = builder.expiryDate;
        this.dbUserType = builder.dbUserType;
        // The array is the one mutable value here, so it alone goes through Message.copyOf; the
        // Long and Integer fields are immutable boxes and are assigned as they are.
        this.paddingBytes = Message.copyOf(builder.paddingBytes);
        this.points = builder.points;
        this.shells = builder.shells;
        this.lastTopup = builder.lastTopup;
        this.credit = builder.credit;
        this.creditTime = builder.creditTime;
        this.dueTime = builder.dueTime;
        this.delayedTime = builder.delayedTime;
        this.alert = builder.alert;
        this.badCredit = builder.badCredit;
    }

    public static class Builder extends Message.Builder<UserGGInfo> {
        public Long userId;
        public Long expiryDate;
        public Integer dbUserType;
        public Integer[] paddingBytes;
        public Long points;
        public Long shells;
        public Long lastTopup;
        public Long credit;
        public Long creditTime;
        public Long dueTime;
        public Long delayedTime;
        public Integer alert;
        public Long badCredit;

        @Override
        public UserGGInfo build() {
            return new UserGGInfo(this);
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder expiryDate(Long expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder dbUserType(Integer dbUserType) {
            this.dbUserType = dbUserType;
            return this;
        }

        /**
         * Stores the caller's array reference without copying, so changes made to that array
         * before build() are what the constructor sees.
         */
        public Builder paddingBytes(Integer[] paddingBytes) {
            this.paddingBytes = paddingBytes;
            return this;
        }

        public Builder points(Long points) {
            this.points = points;
            return this;
        }

        public Builder shells(Long shells) {
            this.shells = shells;
            return this;
        }

        public Builder lastTopup(Long lastTopup) {
            this.lastTopup = lastTopup;
            return this;
        }

        public Builder credit(Long credit) {
            this.credit = credit;
            return this;
        }

        public Builder creditTime(Long creditTime) {
            this.creditTime = creditTime;
            return this;
        }

        public Builder dueTime(Long dueTime) {
            this.dueTime = dueTime;
            return this;
        }

        public Builder delayedTime(Long delayedTime) {
            this.delayedTime = delayedTime;
            return this;
        }

        public Builder alert(Integer alert) {
            this.alert = alert;
            return this;
        }

        public Builder badCredit(Long badCredit) {
            this.badCredit = badCredit;
            return this;
        }
    }
}
