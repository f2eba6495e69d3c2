/*
 * One shared instance holds the lazily built country table and the single callback waiting for it.
 * load() replaces the callback, builds or reuses the table on BackgroundExecutor, and posts the
 * delivery to the main thread, where the callback is read again under the lock. Because the
 * callback is read at delivery time, a later setCallback or release() redirects or silences a load
 * that is already running. getPhoneCodes() is synchronized, so a call on the main thread while the
 * background build holds the lock waits until the build finishes.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

import android.os.Handler;
import android.os.Looper;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.task.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The countries and their calling codes (from libphonenumber's regions), named in the app's
 * language and sorted by name. load() builds the table in the background once and hands it to the
 * callback on the main thread; the sign-up screens release it when they close.
 */
public final class PhoneCodeManager {
    private static final PhoneCodeManager INSTANCE = new PhoneCodeManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first build and again after release(); reads and writes go through the
     * instance lock.
     */
    private List<PhoneCode> codes;
    /**
     * Only the latest callback is kept; an earlier load's result goes to whichever callback is set
     * when it lands.
     */
    private EventListener callback;

    private PhoneCodeManager() {
    }

    public static PhoneCodeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCallback(EventListener callback) {
        this.callback = callback;
    }

    /** Builds the table if needed; the callback (may be null) gets it. */
    public synchronized void load(EventListener callback) {
        this.callback = callback;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs under the manager's lock, so a second load started during a build waits and
                // then reuses the same table.
                final List<PhoneCode> table = getPhoneCodes();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventListener listener;
                        synchronized (PhoneCodeManager.this) {
                            listener = PhoneCodeManager.this.callback;
                        }
                        if (listener != null) {
                            listener.onEvent(table);
                        }
                    }
                });
            }
        });
    }

    public synchronized List<PhoneCode> getPhoneCodes() {
        // Built once; after release() the next call rebuilds it, with names in the default locale
        // at that moment.
        if (codes == null) {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            List<PhoneCode> table = new ArrayList<PhoneCode>();
            for (String region : util.getSupportedRegions()) {
                // A Locale with an empty language and this region gives the country's name in the
                // default locale. The calling code gets a plus in front, so the number 84 becomes
                // "+84".
                table.add(new PhoneCode(region, new Locale("", region).getDisplayCountry(),
                        "+" + util.getCountryCodeForRegion(region)));
            }
            Collections.sort(table, new Comparator<PhoneCode>() {
                @Override
                public int compare(PhoneCode a, PhoneCode b) {
                    // Names are ordered ignoring case; the sort is stable, so countries with equal
                    // names keep the order the region set gave them.
                    return a.name.compareToIgnoreCase(b.name);
                }
            });
            codes = table;
        }
        return codes;
    }

    /** The country of a region code, or null. */
    public PhoneCode find(String region) {
        // Scans the whole table and builds it on the caller's thread if needed; a null region
        // matches nothing, since equalsIgnoreCase(null) is false.
        for (PhoneCode code : getPhoneCodes()) {
            if (code.region.equalsIgnoreCase(region)) {
                return code;
            }
        }
        return null;
    }

    /**
     * Besides freeing the table, clearing the callback silences any load whose delivery has not
     * yet run.
     */
    public synchronized void release() {
        codes = null;
        callback = null;
    }
}
