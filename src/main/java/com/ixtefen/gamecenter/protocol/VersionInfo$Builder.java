/*
 * Fluent builder for a tag and a version. The capitalized setters write the same-named fields,
 * which VersionInfo's constructor reads when build is called.
 */
package com.ixtefen.gamecenter.protocol;

import com.ixtefen.wire.Message;

public final class VersionInfo$Builder extends Message.Builder<VersionInfo> {
   public Integer Tag;
   public Long Version;

   public final VersionInfo$Builder Tag(Integer tag) {
      this.Tag = tag;
      return this;
   }

   public final VersionInfo$Builder Version(Long version) {
      this.Version = version;
      return this;
   }

   @Override
   public final VersionInfo build(){
      return new VersionInfo(this);

   }
}
