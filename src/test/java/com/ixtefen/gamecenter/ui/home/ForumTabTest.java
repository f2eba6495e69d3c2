/*
 * One Robolectric test of home's forum tab, using the tab host shadows from HomeTabActivityTest.
 * setUp starts ForumFixture, enables the forum tab for the SG region and registers a plain
 * Activity under user_profile; tearDown clears that before stopping the fixture. The test switches
 * to the forum tab and waits for the WebView to load. It then calls the page's JavaScript bridge
 * with a view_profile message and checks the profile screen is started with the uid. Last, it
 * presses back.
 */
package com.ixtefen.gamecenter.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.forum.ui.ForumFixture;
import com.ixtefen.gas.R;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: home's forum tab loads the region's forum and follows the page's requests. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeTabActivityTest.RealTabHost.class, HomeTabActivityTest.RealTabSpec.class})
public class ForumTabTest {
    @Before
    public void setUp() throws Exception {
        ForumFixture.start();
        // The pref key carries the region code that the loaded URL's region parameter must match.
        Prefs.getInstance().putBoolean("tab_forum_SG", true);
        // A plain Activity stands in as the profile screen so the started intent can be inspected;
        // tearDown sets it back to null.
        AppRegistry.register("user_profile", Activity.class);
    }

    @After
    public void tearDown() throws Exception {
        AppRegistry.register("user_profile", null);
        ForumFixture.stop();
    }

    @Test
    public void theForumPageLoadsAndItsProfileRequestOpensTheProfile() throws Exception {
        HomeTabActivity home = ForumFixture.open(HomeTabActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeTabActivity.class));
        home.tabHost.setCurrentTabByTag("forum");
        ShadowLooper.idleMainLooper();
        WebView page = ForumFixture.find(home.getSupportFragmentManager().findFragmentByTag("forum").getView(), WebView.class);
        // The page load is posted to the main looper, so each poll idles it.
        ForumFixture.until(() -> {
            ShadowLooper.idleMainLooper();
            return shadowOf(page).getLastLoadedUrl() != null;
        });
        // Only the part before the first ampersand is compared, so extra query parameters don't
        // matter.
        assertEquals("https://forum.gamecenter.example/?region=SG", shadowOf(page).getLastLoadedUrl().split("&")[0]);

        // The bridge object's class is not visible here, so postMessage is looked up and called by
        // reflection.
        Object bridge = shadowOf(page).getJavascriptInterface("gasbridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        // The message's params.uid of 10001 must come back as the long KEY_USER_ID extra.
        postMessage.invoke(bridge, "{\"event\":\"view_profile\",\"params\":{\"uid\":10001}}");
        ShadowLooper.idleMainLooper();
        assertEquals(10001, shadowOf(home).getNextStartedActivity().getLongExtra("KEY_USER_ID", 0));

        // The first back press shows the press-again toast instead of leaving.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.com_ixtefen_gamecenter_label_press_again_to_exit), ShadowToast.getTextOfLatestToast());
    }
}
