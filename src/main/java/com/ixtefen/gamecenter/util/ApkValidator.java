/*
 * Makes two checks, cheapest first: the path must name an existing regular file, and the package
 * manager must be able to parse it.
 */
package com.ixtefen.gamecenter.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Checks a downloaded file before it goes to the package installer.
 */
public final class ApkValidator {
    private ApkValidator() {
    }

    /** Whether the file is an app package that the system can read. */
    public static boolean isValid(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        // Flags 0 ask for the basic package info only; a null answer means the archive could not
        // be parsed.
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
