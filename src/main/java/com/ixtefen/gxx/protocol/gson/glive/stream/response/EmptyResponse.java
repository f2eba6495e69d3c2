/*
 * Reply envelope whose reply field is decoded as a plain string, not as an object.
 */
package com.ixtefen.gxx.protocol.gson.glive.stream.response;

import com.google.gson.annotations.SerializedName;

public class EmptyResponse extends BaseResponse {

    @SerializedName("reply")
    public String reply;

}
