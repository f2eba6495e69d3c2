/*
 * Posts a FirstLaunchRequest only while AppState's region is empty; every execute call checks
 * again, so repeated calls before a region arrives post repeatedly.
 */
package com.ixtefen.gamecenter.ui.boarding;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.task.FirstLaunchRequest;

/** Home checks the boarding: an app that still has no region asks the server for it. */
public class BoardingCheckTask {
    public void execute() {
        if (AppState.getInstance().getRegion().isEmpty()) {
            EventBus.getInstance().post(new FirstLaunchRequest());
        }
    }
}
