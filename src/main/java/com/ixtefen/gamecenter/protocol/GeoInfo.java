/*
 * Message pairing a country string at tag 1 with an IP at tag 2. The IP is held as a Long because
 * its wire type is unsigned 32-bit, so values above 2147483647 stay positive.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Datatype;
import com.ixtefen.wire.Message;
import com.ixtefen.wire.ProtoField;

public class GeoInfo extends Message {
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public final String country;
   @ProtoField(
      tag = 2,
      type = Datatype.UINT32
   )
   public final Long IP;

   public GeoInfo(GeoInfo$Builder builder) {
      this.country = builder.country;
      this.IP = builder.IP;
   }
}
