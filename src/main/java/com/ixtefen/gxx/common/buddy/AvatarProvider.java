/*
 * Supplies the avatar details for a selected buddy on demand.
 */
package com.ixtefen.gxx.common.buddy;

import com.ixtefen.gxx.base.util.AvatarInfo;

public interface AvatarProvider {
    AvatarInfo getAvatarInfo();
}
