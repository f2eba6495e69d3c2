/*
 * One buddy entry holding a user id and a version as unsigned 32-bit Longs, a signed category id,
 * and four unsigned 8-bit values. Those four are relation, PC status, mobile status and padding.
 */
package com.ixtefen.gamecenter.protocol.buddy;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class ClientBuddyInfo extends Message {
   @ProtoField(
      tag = 1,
      type = Datatype.UINT32
   )
   public final Long user_id;
   @ProtoField(
      tag = 2,
      type = Datatype.INT
   )
   public final Integer cat_id;
   @ProtoField(
      tag = 3,
      type = Datatype.UINT8
   )
   public final Integer Relation;
   @ProtoField(
      tag = 4,
      type = Datatype.UINT8
   )
   public final Integer PcStatus;
   @ProtoField(
      tag = 5,
      type = Datatype.UINT8
   )
   public final Integer MobileStatus;
   @ProtoField(
      tag = 6,
      type = Datatype.UINT8
   )
   public final Integer Padding;
   /**
    * Version has tag 7 even though the builder declares it second; its tag, not its position, is
    * its number.
    */
   @ProtoField(
      tag = 7,
      type = Datatype.UINT32
   )
   public final Long Version;

   /**
    * This constructor is package-private, so code outside the buddy package gets instances only
    * through ClientBuddyInfo$Builder.build.
    */
   ClientBuddyInfo(ClientBuddyInfo$Builder builder) {
      this.user_id = builder.user_id;
      this.cat_id = builder.cat_id;
      this.Relation = builder.Relation;
      this.PcStatus = builder.PcStatus;
      this.MobileStatus = builder.MobileStatus;
      this.Padding = builder.Padding;
      this.Version = builder.Version;
   }
}
