/*
 * Fluent builder for a country string and an IP value. The IP setter takes a lowercase parameter
 * but writes the uppercase IP field that GeoInfo's constructor reads.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class GeoInfo$Builder extends Message.Builder<GeoInfo> {
   public String country;
   public Long IP;

   public final GeoInfo$Builder country(String country) {
      this.country = country;
      return this;
   }

   public final GeoInfo$Builder IP(Long ip) {
      this.IP = ip;
      return this;
   }

   @Override
   public final GeoInfo build(){
      return new GeoInfo(this);

   }
}
