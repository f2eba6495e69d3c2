/*
 * Server-to-client update of a user's points, level, online time and energy figures, eight tagged
 * fields in all. A caller fills the nested Builder with chained setters or direct field writes,
 * then build() passes the builder to the constructor, which copies each value across unchecked.
 * Fields that were never set stay null. After build the fields remain public and non-final, so
 * later writes change the message object itself.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class UpdateGppResponse extends Message {
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public Long userId;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public Long gppPoint;
    /**
     * level and todayPoint are declared UINT8, so only 0 to 255 fit the wire type, yet the Integer
     * holder and the setters accept any value.
     */
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public Integer level;
    @ProtoField(tag = 4, type = Datatype.UINT8)
    public Integer todayPoint;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public Long pointsToNextLevel;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public Long onlineTime;
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public Long energy;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public Long energyLimit;

    /**
     * Passing a null builder throws NullPointerException on the first field read. The builder is
     * not cleared, so it can be reused to build further messages with the same values.
     */
    public UpdateGppResponse(Builder builder) {
        this.userId = builder.userId;
        this.gppPoint = builder.gppPoint;
        this.level = builder.level;
        this.todayPoint = builder.todayPoint;
        this.pointsToNextLevel = builder.pointsToNextLevel;
        this.onlineTime = builder.onlineTime;
        this.energy = builder.energy;
        this.energyLimit = builder.energyLimit;
    }

    public static class Builder extends Message.Builder<UpdateGppResponse> {
        public Long userId;
        public Long gppPoint;
        public Integer level;
        public Integer todayPoint;
        public Long pointsToNextLevel;
        public Long onlineTime;
        public Long energy;
        public Long energyLimit;

        @Override
        public UpdateGppResponse build() {
            return new UpdateGppResponse(this);
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder gppPoint(Long gppPoint) {
            this.gppPoint = gppPoint;
            return this;
        }

        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        public Builder todayPoint(Integer todayPoint) {
            this.todayPoint = todayPoint;
            return this;
        }

        public Builder pointsToNextLevel(Long pointsToNextLevel) {
            this.pointsToNextLevel = pointsToNextLevel;
            return this;
        }

        public Builder onlineTime(Long onlineTime) {
            this.onlineTime = onlineTime;
            return this;
        }

        public Builder energy(Long energy) {
            this.energy = energy;
            return this;
        }

        public Builder energyLimit(Long energyLimit) {
            this.energyLimit = energyLimit;
            return this;
        }
    }
}
