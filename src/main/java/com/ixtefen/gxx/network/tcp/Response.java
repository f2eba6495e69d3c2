/*
 * Wire message that carries a command id and a result code. It is built through Builder, whose
 * public fields are copied into the final fields. TcpService pairs an incoming Response with a
 * waiting request by its command and fails that request when the result is non-zero.
 */
package com.ixtefen.gxx.network.tcp;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

/**
 * The server's answer to a request of the gxx screens: the command of the request and its result (0 for done, else an error code).
 */
public final class Response extends Message {
    @ProtoField(tag = 1, type = Datatype.INT)
    public final Integer command;
    @ProtoField(tag = 2, type = Datatype.INT)
    public final Integer result;

    Response(Builder builder) {
        this.command = builder.command;
        this.result = builder.result;
    }

    public static final class Builder extends Message.Builder<Response> {
        public Integer command;
        public Integer result;

        public Builder command(Integer command) {
            this.command = command;
            return this;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public Response build() {
            return new Response(this);
        }
    }
}
