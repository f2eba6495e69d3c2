/*
 * Instances are built only in this package, by PhoneCodeManager, and never change. The adapter
 * shows them through toString, and the picker returns the chosen one through toResult.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

import android.content.Intent;

/**
 * A country with its region code ("VN") and its calling code ("+84"); the pickers return it as
 * their result ("region", "country_name", "country_code").
 */
public final class PhoneCode {
    public final String region;
    public final String name;
    public final String code;

    PhoneCode(String region, String name, String code) {
        this.region = region;
        this.name = name;
        this.code = code;
    }

    Intent toResult() {
        return new Intent().putExtra("region", region).putExtra("country_name", name).putExtra("country_code", code);
    }

    /** Matches a search by country name, region code or calling code. */
    boolean matches(String query) {
        String lower = query.trim().toLowerCase();
        // The name matches by substring, the region only as a whole code, and the calling code by
        // substring: "vn" finds a region, "84" finds "+84". A blank query matches every country,
        // since every name contains the empty string.
        return name.toLowerCase().contains(lower) || region.equalsIgnoreCase(lower) || code.contains(lower);
    }

    @Override
    public String toString() {
        return name + " (" + code + ")";
    }
}
