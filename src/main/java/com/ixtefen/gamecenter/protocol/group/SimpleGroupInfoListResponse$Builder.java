/*
 * Holds the list of GroupSimpleInfo entries for a SimpleGroupInfoListResponse; groupList() stores
 * the caller's list and returns this builder, and build() creates the response.
 */
package com.ixtefen.gamecenter.protocol.group;

import com.ixtefen.wire.Message;

import java.util.List;

public final class SimpleGroupInfoListResponse$Builder extends Message.Builder<SimpleGroupInfoListResponse> {
    public List<GroupSimpleInfo> groupList;

    @Override
    public final SimpleGroupInfoListResponse build() {
        return new SimpleGroupInfoListResponse(this);
    }

    public final SimpleGroupInfoListResponse$Builder groupList(List<GroupSimpleInfo> groupList) {
        this.groupList = groupList;
        return this;
    }
}
