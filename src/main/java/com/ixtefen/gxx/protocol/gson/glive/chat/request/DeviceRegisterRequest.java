/*
 * Request that registers a device id, sent as "params": {"device_id": ...}.
 */
package com.ixtefen.gxx.protocol.gson.glive.chat.request;

import com.google.gson.annotations.SerializedName;

public class DeviceRegisterRequest extends BaseRequest  {
    @SerializedName("params")
    public DeviceParam device;
    /**
     * A non-static inner class, so each instance is tied to its request; the constructor creates
     * it.
     */
    public class DeviceParam {
        @SerializedName("device_id")
        public String deviceId;
    }

    public DeviceRegisterRequest(String deviceId){
        // Passes 1026 to BaseRequest and fills the params with the given device id.
        super(1026);
        device = new DeviceParam();
        device.deviceId = deviceId;
    }
}
