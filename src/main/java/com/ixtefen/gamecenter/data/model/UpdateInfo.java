/*
 * A plain holder of an offered version's code, minimum SDK and download url.
 */
package com.ixtefen.gamecenter.data.model;

/**
 * A newer version of the app that the server offers.
 */
public class UpdateInfo {
    public int versionCode;
    public int minSdkVersion;
    public String downloadUrl;
}
