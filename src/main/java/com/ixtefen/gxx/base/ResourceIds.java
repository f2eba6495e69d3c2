/*
 * Groups the layout, view id and menu ids of the gxx base screens from com.ixtefen.gas.R into
 * nested holders named by resource type. Each holder copies the R value under the same name, and
 * none can be instantiated.
 */
package com.ixtefen.gxx.base;

import com.ixtefen.gas.R;

/** The resources of the gxx base screens, under the names they use (R). */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class LayoutRes {
        public static final int com_ixtefen_gamecenter_activity_web = R.layout.com_ixtefen_gamecenter_activity_web;

        private LayoutRes() {
        }
    }

    public static final class IdRes {
        public static final int fragment_container = R.id.fragment_container;
        public static final int action_close = R.id.action_close;

        private IdRes() {
        }
    }

    public static final class MenuRes {
        public static final int option_close = R.menu.option_close;

        private MenuRes() {
        }
    }
}
