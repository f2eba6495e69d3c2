/*
 * Collects a version, a rename type and raw rename bytes for a GetRenameResponse and builds it by
 * passing itself to that constructor.
 */
package com.ixtefen.gamecenter.protocol.user.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

public class GetRenameResponse$Builder extends Message.Builder<GetRenameResponse>
{
    public Integer version;
    public Integer renameType;
    public ByteString renameData;

    public GetRenameResponse$Builder version( final Integer version )
    {
        this.version = version;
        return this;
    }

    public GetRenameResponse$Builder renameType( final Integer renameType )
    {
        this.renameType = renameType;
        return this;
    }

    public GetRenameResponse$Builder renameData( final ByteString renameData )
    {
        // Keeps the same ByteString reference the caller passed, with no copyOf call of the kind
        // the list-based builders use.
        this.renameData = renameData;
        return this;
    }

    @Override
    public GetRenameResponse build()
    {
        return new GetRenameResponse(this);
    }
}
