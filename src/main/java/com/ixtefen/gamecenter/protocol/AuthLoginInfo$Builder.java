/*
 * Builds an AuthLoginInfo from client info, a list of version entries, geo info, a padding value
 * and a token. Setters store references as given and return this builder. build() calls the
 * constructor with no presence check, so an unset slot gives a null field even where the message
 * marks it REQUIRED.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

import java.util.List;

public final class AuthLoginInfo$Builder extends Message.Builder<AuthLoginInfo> {

    public ClientMyInfo clientMyInfo;
    public List<VersionInfo> versions;
    public GeoInfo geoInfo;
    public Integer padding;
    public String token;

    public final AuthLoginInfo$Builder clientMyInfo(ClientMyInfo clientMyInfo) {
        this.clientMyInfo = clientMyInfo;
        return this;
    }

    public final AuthLoginInfo$Builder versions(List<VersionInfo> versions) {
        this.versions = versions;
        return this;
    }

    public final AuthLoginInfo$Builder geoInfo(GeoInfo geoInfo) {
        this.geoInfo = geoInfo;
        return this;
    }

    public final AuthLoginInfo$Builder padding(Integer padding) {
        this.padding = padding;
        return this;
    }

    public final AuthLoginInfo$Builder token(String token) {
        this.token = token;
        return this;
    }

    @Override
    public final AuthLoginInfo build() {
        return new AuthLoginInfo(this);
    }
}
