/*
 * Gson base for live chat requests; each subclass passes its command number to the constructor and
 * adds its own fields, all serialised into one object.
 */
package com.ixtefen.gxx.protocol.gson.glive.chat.request;

import com.google.gson.annotations.SerializedName;

/**
 * A message to the live chat server: its command number; each request adds its "params".
 */
public class BaseRequest {
    @SerializedName("command")
    public int command;

    public BaseRequest(int command) {
        this.command = command;
    }
}
