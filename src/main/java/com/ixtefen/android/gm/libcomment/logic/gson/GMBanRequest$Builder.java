/*
 * Builder for a ban request: adds a banned uid and a recovery time to the inherited admin fields,
 * and its build returns a GMBanRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public final class GMBanRequest$Builder extends GMAdminRequest$BaseBuilder<GMBanRequest$Builder> {

    long banUid;
    int recoveryTime;

    public final GMBanRequest$Builder banUid(long banUid) {
        this.banUid = banUid;
        return this;
    }

    public final GMBanRequest$Builder recoveryTime(int recoveryTime) {
        this.recoveryTime = recoveryTime;
        return this;
    }

    @Override
    protected final GMBanRequest$Builder getThis() {
        return this;
    }

    @Override
    public final GMBanRequest build() {
        return new GMBanRequest(this);
    }
}
