/*
 * Checks the discover tab of home, whose inner tabs are built from the list the fake server
 * returns. setUp sets the "tab_discover_SG" preference, which home needs before it adds a discover
 * tab at all. discoverTabs opens a new home on every call, so calling it twice shows what the tab
 * remembers from one opening to the next.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;
import com.ixtefen.replacement.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static com.ixtefen.gamecenter.Contacts.find;
import static org.junit.Assert.assertEquals;

/** Job 7: the discover tab in home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeTabActivityTest.RealTabHost.class, HomeTabActivityTest.RealTabSpec.class})
public class GGDiscoverTabFragmentTest {
    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
        Prefs.getInstance().putBoolean("tab_discover_SG", true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    // The tab layout only appears once the server's tab list has arrived, so the lambda idles the
    // looper and is polled until the layout can be found. The layout is then looked up again
    // outside the lambda and returned.
    private static GGScrollableTabLayout discoverTabs() throws Exception {
        HomeTabActivity home = GameFixture.open(HomeTabActivity.class, GameFixture.intent(HomeTabActivity.class));
        home.tabHost.setCurrentTabByTag("discover");
        GameFixture.until(() -> {
            ShadowLooper.idleMainLooper();
            return find(home.getSupportFragmentManager().findFragmentByTag("discover").getView(), GGScrollableTabLayout.class) != null;
        });
        return find(home.getSupportFragmentManager().findFragmentByTag("discover").getView(), GGScrollableTabLayout.class);
    }

    @Test
    public void theServersTabsLoadAndTheLastTabChosenIsShownAgain() throws Exception {
        GGScrollableTabLayout tabs = discoverTabs();
        // With the server's default tab list, index 1 is selected on first opening.
        assertEquals(1, tabs.getSelectedIndex());
        tabs.setSelectedIndex(2);
        ShadowLooper.idleMainLooper();
        // A second, freshly opened home shows index 2, so the choice made in the earlier instance
        // is kept across openings.
        assertEquals(2, discoverTabs().getSelectedIndex());
    }

    @Test
    public void noAllowedTabFromTheServerLeavesTheWebTab() throws Exception {
        // Replaces the tab list with a single entry of kind SHOP. The test expects that entry to
        // be left out, leaving only the one web page at index 0 in the pager.
        GameFixture.server.onHttp("/discover/tabs", request -> ReplacementServer.HttpResponse.json(
                "{\"tabs\":[{\"name\":\"shop\",\"title\":\"Shop\",\"tab\":\"SHOP\",\"url\":\"https://shop.gamecenter.example\"}]}"));
        GGScrollableTabLayout tabs = discoverTabs();
        assertEquals(0, tabs.getSelectedIndex());
        assertEquals(1, find(tabs, android.support.v4.view.ViewPager.class).getAdapter().getCount());
    }
}
