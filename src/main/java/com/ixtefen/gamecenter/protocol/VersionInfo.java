/*
 * Message pairing a signed Integer tag at tag 1 with a Version at tag 2. The Version is held as a
 * Long because its unsigned 32-bit range exceeds int.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class VersionInfo extends Message {
   @ProtoField(
      tag = 1,
      type = Datatype.INT
   )
   public final Integer Tag;
   @ProtoField(
      tag = 2,
      type = Datatype.UINT32
   )
   public final Long Version;

   public VersionInfo(VersionInfo$Builder builder) {
      this.Tag = builder.Tag;
      this.Version = builder.Version;
   }
}
