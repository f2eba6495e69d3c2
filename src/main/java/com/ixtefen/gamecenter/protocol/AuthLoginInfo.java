/*
 * Immutable message holding client info, repeated version entries, geo info, padding and a token
 * under tags 1 to 5, filled from an AuthLoginInfo$Builder.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class AuthLoginInfo extends Message {

    @ProtoField(tag = 1, type = Datatype.MESSAGE)
    public final ClientMyInfo clientMyInfo;

    /**
     * A REPEATED list, which the constructor routes through copyOf, unlike the scalar and message
     * fields.
     */
    @ProtoField(tag = 2, type = Datatype.MESSAGE, label = Label.REPEATED)
    public final List<VersionInfo> versions;

    /**
     * geoInfo, padding and token are labeled REQUIRED. The constructor still assigns whatever the
     * builder holds, null included.
     */
    @ProtoField(tag = 3, type = Datatype.MESSAGE, label = Label.REQUIRED)
    public final GeoInfo geoInfo;

    @ProtoField(tag = 4, type = Datatype.UINT8, label = Label.REQUIRED)
    public final Integer padding;

    @ProtoField(tag = 5, type = Datatype.STRING, label = Label.REQUIRED)
    public final String token;

    public AuthLoginInfo(AuthLoginInfo$Builder builder) {
        super();
        this.clientMyInfo = builder.clientMyInfo;
        this.versions = copyOf(builder.versions);
        this.geoInfo = builder.geoInfo;
        this.padding = builder.padding;
        this.token = builder.token;
    }
}
