/*
 * Robolectric tests of the discover tab against GameFixture's services. The first test hosts
 * GGDiscoverTabFragment in a bare FragmentActivity, waits for its tab layout, then walks the tabs
 * in turn. It checks the header badge posted through EventBus, the category banners turning and a
 * category opening its gallery, and a collection entry opening the web screen. It also checks the
 * next tab filling the player database, and the bus's listener count after setupTabs and after
 * removal. The second test goes from a gallery to a large image to its detail and likes it.
 */
package com.ixtefen.gamecenter.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;
import com.ixtefen.gamecenter.fo3.ui.FIFAAdvanceSearchView;
import com.ixtefen.gamecenter.fo3.ui.FIFATabView;
import com.ixtefen.gamecenter.game.ui.discover.gallery.DiscoverGalleryActivity;
import com.ixtefen.gamecenter.game.ui.discover.gallery.DiscoverImageActivity;
import com.ixtefen.gamecenter.game.ui.discover.view.DiscoverCategoryView;
import com.ixtefen.gamecenter.game.ui.discover.view.DiscoverCollectionView;
import com.ixtefen.gamecenter.ui.banner.BannerIndicator;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;
import com.ixtefen.gamecenter.ui.games.discover.DiscoverImageDetailActivity;
import com.ixtefen.gamecenter.game.ui.discover.GGDiscoverTabHeaderView;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gas.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.ixtefen.gamecenter.Contacts.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The discover tab: its tabs from the discover server, the category and collection pages with their banners, a gallery down to an image's likes. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    /**
     * Polls until the page's first RecyclerView has an adapter with exactly count items and at
     * least one laid-out child, so children can be clicked; a page with more items keeps polling.
     */
    private static RecyclerView loaded(final View page, final int count) throws Exception {
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = find(page, RecyclerView.class);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
            }
        });
        return find(page, RecyclerView.class);
    }

    @SuppressWarnings("unchecked")
    private static int listeners(String event) throws Exception {
        Field field = EventBus.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> list = ((Map<String, List<?>>) field.get(EventBus.getInstance())).get(event);
        return list == null ? 0 : list.size();
    }

    @Test
    public void theTabsOpenOnTheDefaultOneAndTheirPagesLeadOn() throws Exception {
        FragmentActivity home = GameFixture.open(FragmentActivity.class, GameFixture.intent(FragmentActivity.class));
        GGDiscoverTabFragment discover = new GGDiscoverTabFragment();
        // commitNow adds the fragment synchronously, so its view can be searched straight away.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(discover.getView(), GGScrollableTabLayout.class) != null;
            }
        });
        GGScrollableTabLayout tabs = find(discover.getView(), GGScrollableTabLayout.class);
        // The default tab is index 1, not 0.
        assertEquals(1, tabs.getSelectedIndex());
        GGDiscoverTabHeaderView header = find(tabs, GGDiscoverTabHeaderView.class);
        assertEquals("News", GameFixture.text(header, R.id.title));
        assertEquals(Dimens.tabHeight, header.getChildAt(0).getLayoutParams().height);
        // news of a tab not shown: its header's badge
        EventBus.getInstance().post("tab_badge_update", "news");
        // Bus events are handled on the main looper, so it is idled before the badge is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, header.getBadgeView().getVisibility());

        // the category page: a banner, then the categories, each opening its gallery
        RecyclerView categories = loaded(find(tabs, DiscoverCategoryView.class), 4);
        // its two banners turn by themselves
        ViewPager banners = find(categories.getChildAt(0), ViewPager.class);
        // Five seconds of looper time must move the banner on by exactly one page.
        int shown = banners.getCurrentItem();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(shown + 1, banners.getCurrentItem());
        // Child 0 is the banner, so child 1 is the first category, whose gallery URL carries id=1.
        categories.getChildAt(1).performClick();
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertEquals(DiscoverGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("gas://discover/gallery/list?id=1", gallery.getStringExtra("url"));

        // the collection page: banners, then entries opening in the in-app browser
        tabs.setSelectedIndex(2);
        // Five items on the collection page; child 0 holds the banners and their indicator.
        RecyclerView collection = loaded(find(tabs, DiscoverCollectionView.class), 5);
        assertEquals(View.VISIBLE, find(collection.getChildAt(0), BannerIndicator.class).getVisibility());
        // Child 1 is the first entry after the banners.
        collection.getChildAt(1).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(GGRemoteWebActivity.class.getName(), page.getComponent().getClassName());

        // the FO3 game's tab: its home, with the seasons, countries, leagues and clubs of the discover service
        tabs.setSelectedIndex(3);
        // The season grid fills from the service asynchronously, so it is polled until three
        // seasons are shown.
        final GridView seasons = find(find(tabs, FIFAAdvanceSearchView.class), GridView.class);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return seasons.getAdapter().getCount() == 3;
            }
        });
        assertNotNull(find(tabs, FIFATabView.class));
        // The same load stores 6 countries, 2 leagues and 3 teams in the player database.
        assertEquals(6, PlayerDatabase.getInstance().getCountryInfoDao().countOf());
        assertEquals(2, PlayerDatabase.getInstance().getLeagueInfoDao().countOf());
        assertEquals(3, PlayerDatabase.getInstance().getTeamInfoDao().countOf());

        // set up again, the tabs still have one badge listener; none once the tab is gone
        discover.setupTabs();
        // Setting up again must not register a second listener.
        assertEquals(1, listeners("on_unread_count_change"));
        home.getSupportFragmentManager().beginTransaction().remove(discover).commitNow();
        // Removing the fragment must unregister its listener.
        assertEquals(0, listeners("on_unread_count_change"));
    }

    @Test
    public void aGalleryImageIsShownLargeAndItsDetailsAreLiked() throws Exception {
        Activity host = GameFixture.host();
        // start only requests the gallery; openStarted builds the started activity from the host's
        // next started intent.
        DiscoverGalleryActivity.start(host, "gas://discover/gallery/list?id=2", "Category 2", false);
        Activity gallery = GameFixture.openStarted(host, DiscoverGalleryActivity.class);
        // Ten images in category 2's gallery.
        RecyclerView images = loaded(gallery.getWindow().getDecorView(), 10);
        images.getChildAt(0).performClick();
        DiscoverImageActivity large = GameFixture.openStarted(gallery, DiscoverImageActivity.class);
        // Tapping the pager's first page opens that image's detail.
        find(large, ViewPager.class).getChildAt(0).performClick();
        Activity detail = GameFixture.openStarted(large, DiscoverImageDetailActivity.class);
        final View root = detail.getWindow().getDecorView();
        // Waiting for the like label first makes sure the detail has loaded before the tap, which
        // turns the label into a count of 1.
        GameFixture.untilText(root, R.id.text_like, detail.getString(R.string.com_ixtefen_gamecenter_label_like));
        ((ViewGroup) root.findViewById(R.id.like_container)).performClick();
        GameFixture.untilText(root, R.id.text_like, "1");
    }
}
