/*
 * Shared reply envelope. isSuccess calls equals on the literal, so a missing or null result counts
 * as failure instead of throwing.
 */
package com.ixtefen.gxx.protocol.gson.glive.stream.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

  @SerializedName("result")
  public String result;

  public boolean isSuccess() {
    return "success".equals(result);
  }
}
