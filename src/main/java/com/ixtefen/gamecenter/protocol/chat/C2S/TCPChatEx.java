/*
 * Message with four final fields, each copied from a TCPChatEx$Builder in the constructor and
 * tagged with its wire number and type. It pairs INT ids with BYTES payloads.
 */
package com.ixtefen.gamecenter.protocol.chat.C2S;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class TCPChatEx extends Message
{
    @ProtoField( tag = 1,
                type = Datatype.INT )
    public final Integer toUserId;
    
    @ProtoField( tag = 2,
                type = Datatype.BYTES )
    public final ByteString data;
    
    /**
     * Tags do not follow declaration order here: attachment is tag 4 and sequenceId below is tag
     * 3. Keep each field's number when moving or adding fields.
     */
    @ProtoField( tag = 4,
                type = Datatype.BYTES )
    public final ByteString attachment;
    
    @ProtoField( tag = 3,
                type = Datatype.INT )
    public final Integer sequenceId;
    
    
    /**
     * Reads each builder field once; a null builder throws NullPointerException on the first read.
     */
    public TCPChatEx(TCPChatEx$Builder builder)
    {
      this.toUserId = builder.toUserId;
      this.data = builder.data;
      this.attachment = builder.attachment;
      this.sequenceId = builder.sequenceId;
    }
}
