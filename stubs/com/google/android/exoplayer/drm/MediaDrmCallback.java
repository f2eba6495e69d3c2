package com.google.android.exoplayer.drm;

import java.util.UUID;

/**
 * Stand-in for ExoPlayer 1.x's MediaDrmCallback (not served): answers a DRM scheme's key
 * requests. The app passes none (it plays clear streams only).
 */
public interface MediaDrmCallback {
    /**
     * ExoPlayer's also has executeProvisionRequest.
     */
    byte[] executeKeyRequest(UUID uuid, byte[] request) throws Exception;
}
