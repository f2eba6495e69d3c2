/*
 * Checks that GGScrollableTabLayout tells its page views when they show, hide and refresh, and
 * tells its listener when the selection changes. Each callback appends a string to the shared
 * calls list, so a test asserts the exact order of events as one list. setUp installs three tabs
 * with index 1 selected, then idles the main looper so anything posted during setup has run before
 * a test reads calls.
 */
package com.ixtefen.gamecenter.ui.control.tab;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixtefen.gamecenter.app.AppRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Pages and tab headers of the scrollable tab layout are told what shows. */
@RunWith(RobolectricTestRunner.class)
public class GGScrollableTabLayoutTest {
    /**
     * The event log that the pages and the tab-change listener both write into, in the order the
     * events happen.
     */
    private final List<String> calls = new ArrayList<String>();
    private GGScrollableTabLayout tabs;
    /**
     * Filled in by createView, so tests can inspect the header the layout made for each position.
     */
    private BaseBadgeTabHeaderView[] headers = new BaseBadgeTabHeaderView[3];

    /**
     * Each page records its own index in every callback, so the log shows which page was told.
     */
    private class Page extends GGScrollableTabLayout.ContentView {
        private final int index;

        Page(Context context, int index) {
            super(context);
            this.index = index;
        }

        @Override
        public void onShow() {
            calls.add("show" + index);
        }

        @Override
        public void onHide() {
            calls.add("hide" + index);
        }

        @Override
        public void onRefresh() {
            calls.add("refresh" + index);
        }
    }

    @Before
    public void setUp() {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        tabs = new GGScrollableTabLayout(activity);
        activity.setContentView(tabs);
        tabs.setOnTabChangeListener(new OnTabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                calls.add("changed" + position);
            }
        });
        tabs.setHost(new TabAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public View createView(Context context, int position) {
                // Header 0 gets a null title. The test then expects the text "Discover" and a
                // hidden badge, so a null title falls back to that text.
                return headers[position] = new BaseBadgeTabHeaderView(context, position == 0 ? null : "Tab " + position, 48);
            }

            @Override
            public View createContent(Context context, int position) {
                return new Page(context, position);
            }
        }, 1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theChosenTabShowsAndTheOthersWait() {
        // Only the selected page was shown, and that happened before the listener heard of it. The
        // pages that are not selected got no call.
        assertEquals("[show1, changed1]", calls.toString());
        assertEquals(1, tabs.getSelectedIndex());
        assertEquals(true, headers[1].isTabSelected());
        assertEquals("Discover", headers[0].titleView.getText().toString());
        assertEquals(View.GONE, headers[0].getBadgeView().getVisibility());
    }

    @Test
    public void selectingAnotherTabHidesTheFormerPage() {
        calls.clear();
        tabs.setSelectedIndex(2);
        ShadowLooper.idleMainLooper();

        // The new page is shown before the old one is hidden, and the listener is told last.
        assertEquals("[show2, hide1, changed2]", calls.toString());
        assertEquals(false, headers[1].isTabSelected());
        assertEquals(true, headers[2].isTabSelected());
    }

    @Test
    public void hidingAndRefreshingReachThePagesTheyHave() {
        calls.clear();
        tabs.hideCurrentContent();
        // The second hide adds nothing to the log, so a hide is only reported while the content is
        // showing.
        tabs.hideCurrentContent();
        tabs.showCurrentContent();
        tabs.refreshTabs();

        // refreshTabs reaches all three pages in index order, whether or not they are showing.
        assertEquals("[hide1, show1, refresh0, refresh1, refresh2]", calls.toString());
    }
}
