/*
 * Carries a batch of GppInfo entries under one repeated MESSAGE tag.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Label;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.util.List;

public class MultiGetGppResponse extends Message
{
    @ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.MESSAGE )
    public List<GppInfo> gppInfoList;

    public MultiGetGppResponse( MultiGetGppResponse$Builder builder )
    {
        super();
        // Unlike the other list-holding messages here, no copyOf is applied, so the message holds
        // the very list the builder held.
        this.gppInfoList = builder.gppInfoList;
    }
}
