/*
 * Client request carrying an access token string and three unsigned-byte values, each tagged with
 * its protocol position and wire encoding.
 */
package com.ixtefen.gamecenter.protocol.facebook.C2S;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class FBConnect extends Message {
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String accessToken;
    @ProtoField(tag = 4, type = Datatype.UINT8)
    public final Integer disconnect;
    @ProtoField(tag = 3, type = Datatype.UINT8)
    public final Integer replace;
    @ProtoField(tag = 1, type = Datatype.UINT8)
    public final Integer subCommand;

    /**
     * Fields are read in tag order 1 to 4, with no check that the Integer values fit in an
     * unsigned byte.
     */
    public FBConnect(FBConnect$Builder builder) {
        this.subCommand = builder.subCommand;
        this.accessToken = builder.accessToken;
        this.replace = builder.replace;
        this.disconnect = builder.disconnect;
    }
}
