/*
 * Holds one chat entry with seven tagged fields, numbered 1 to 7 in declaration order and filled
 * from a Chat$Builder. Unlike most messages here, its fields are not final, so they can be
 * reassigned after construction.
 */
package com.ixtefen.gamecenter.protocol.chat.S2C;

import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

import java.math.BigInteger;

public class Chat extends Message
{
    /**
     * Four int codes, 0 to 3, all within the 0 to 255 range of the UINT8 type declared for
     * chatType below.
     */
    public static final int        CHAT_TYPE_BUDDY        = 0;
    public static final int        CHAT_TYPE_CLAN         = 1;
    public static final int        CHAT_TYPE_GROUP        = 2;
    public static final int        CHAT_TYPE_DISCUSSION   = 3;
    
    /**
     * The value is stored as an Integer, although its declared wire type, UINT8, only spans 0 to
     * 255.
     */
    @ProtoField( tag = 1,
                type = Datatype.UINT8 )
    public Integer                 chatType;
    
    @ProtoField( tag = 2,
                type = Datatype.UINT64 )
    public BigInteger              fromIdGroupId;
    
    @ProtoField( tag = 3,
                type = Datatype.UINT32 )
    public Long                    updateTime;
    
    @ProtoField( tag = 4,
                type = Datatype.UINT64 )
    public BigInteger              msgId;
    
    @ProtoField( tag = 5,
                type = Datatype.BYTES )
    public ByteString              data;
    
    @ProtoField( tag = 6,
                type = Datatype.BYTES )
    public ByteString              attachment;
    
    @ProtoField( tag = 7,
                type = Datatype.UINT32 )
    public Long                    fromId;
    
    
    /**
     * Copies each builder reference as is. A null builder throws NullPointerException on the first
     * read, and unset builder fields leave the matching fields null.
     */
    public Chat(Chat$Builder builder)
    {
      this.chatType = builder.chatType;
      this.fromIdGroupId = builder.fromIdGroupId;
      this.updateTime = builder.updateTime;
      this.msgId = builder.msgId;
      this.data = builder.data;
      this.attachment = builder.attachment;
      this.fromId = builder.fromId;
    }
    
}
