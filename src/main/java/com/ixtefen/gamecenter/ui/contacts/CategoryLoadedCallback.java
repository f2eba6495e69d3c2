/*
 * Runs after a background category build finishes: it logs a failed task, then copies the built
 * rows into the adapter and applies the current search text again.
 */
package com.ixtefen.gamecenter.ui.contacts;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows the rebuilt categories (and the search result, while searching) on the main thread.
 */
final class CategoryLoadedCallback implements Continuation<Void, Void> {
    private final GGContactsActivity activity;

    CategoryLoadedCallback(GGContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<Void> task) {
        if (task.isFaulted()) {
            com.logging.core.Logger.error(task.getError());
        }
        if (!activity.isFinishing() && activity.adapter != null) {
            // Locks the same activity monitor that CategoryLoader holds while building, so a
            // running build cannot clear the lists while they are being copied.
            synchronized (activity) {
                activity.adapter.takeCategories();
                activity.filterContacts(activity.adapter.query);
            }
        }
        return null;
    }
}
