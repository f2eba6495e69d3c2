/*
 * Gson model of the splash ad settings: an enabled flag and the banners listed under "banners".
 * Each SplashAdv carries targeting, content, a start and end time, cool-down and display duration.
 * Both types are Serializable.
 */
package com.ixtefen.gxx.protocol.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SplashAdvInfo implements Serializable {

    public static final class SplashAdv implements Serializable {

        @SerializedName("platform")
        public String[] platformList = null; //allows null

        public String region = "";

        public String link = "";

        @SerializedName("banner")
        public String imageUrl = "";

        public String title = "";

        @SerializedName("subtitle")
        public String subTitle = "";

        @SerializedName("start_time")
        public long startTime = 0;

        @SerializedName("end_time")
        public long endTime = 0;

        /**
         * Field initializers are kept when a key is missing, so an absent cool_down leaves 999999.
         */
        @SerializedName("cool_down")
        public long coolDownTime = 999999;

        /**
         * An absent duration leaves 3.
         */
        @SerializedName("duration")
        public int duration = 3;

        @SerializedName("native_url")
        public String nativeUrl = "";

        /**
         * Transient, so Gson and Java serialization both skip it; it is only set through setMd5
         * and is null after deserializing.
         */
        private transient String md5 = null;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    @SerializedName("banners")
    public List<SplashAdv> advs;

    public boolean enabled = false;

}
