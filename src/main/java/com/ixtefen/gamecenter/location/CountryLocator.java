/*
 * locate reads the telephony service and the default locale straight away, on the caller's thread.
 * requestCountry only defers delivery of that result to the main looper. When the SIM, the network
 * and the locale all give nothing, the result is the empty string.
 */
package com.ixtefen.gamecenter.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.data.BannerDataListener;

import java.util.Locale;

/**
 * Where the device is: the region code ("VN") of its SIM card, else of its mobile network, else of
 * the system's locale. The callback gets it on the main thread.
 */
public final class CountryLocator {
    private static final CountryLocator INSTANCE = new CountryLocator();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CountryLocator() {
    }

    public static CountryLocator getInstance() {
        return INSTANCE;
    }

    public void requestCountry(final BannerDataListener<String> callback) {
        // The lookup runs before the post, so its cost falls on the calling thread and only the
        // callback runs on the main thread.
        final String region = locate();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.setData(region);
            }
        });
    }

    static String locate() {
        TelephonyManager telephony = (TelephonyManager) AppRegistry.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service, both the SIM and the network are skipped and the locale
        // decides.
        String region = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(region) && telephony != null) {
            region = telephony.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        // Upper-casing with the root locale keeps results stable under locales such as Turkish,
        // where "it" would otherwise become "İT"; for example, "vn" becomes "VN".
        return region.toUpperCase(Locale.ROOT);
    }
}
