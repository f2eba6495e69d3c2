/*
 * Background job that rebuilds the activity's category lists while holding the activity's monitor,
 * the same lock that CategoryLoadedCallback takes before copying them.
 */
package com.ixtefen.gamecenter.ui.contacts;

import java.util.concurrent.Callable;

/**
 * Builds the category rows of the contacts screen in the background.
 */
final class CategoryLoader implements Callable<Void> {
    private final GGContactsActivity activity;

    CategoryLoader(GGContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() {
        // Two buddy updates close together start two builds; each clears and refills the same lists.
        synchronized (activity) {
            GGContactsActivity.buildCategories(activity);
        }
        // Returns null because the task carries no value.
        return null;
    }
}
