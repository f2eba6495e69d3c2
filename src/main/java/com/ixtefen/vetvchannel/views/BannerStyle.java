/*
 * Lists the two ways a banner can be shown.
 */
package com.ixtefen.vetvchannel.views;

/**
 * How a banner shows: a strip with the small content, or the full-screen content with a close
 * button.
 */
public enum BannerStyle {
    Small,
    FullScreen
}
