/*
 * A tabbed pager: a SlidingTabLayout row on top and a ViewPager filling the rest of the height,
 * stacked in a vertical LinearLayout. The TabAdapter given to setHost supplies the tab headers,
 * which SlidingTabLayout.populateTabs builds, while a TabPagerAdapter created with this layout
 * serves the pages. Pages and headers are looked up by the tag String.valueOf(position); those
 * that are a ContentView or a TabView receive show, hide, refresh, destroy, select and deselect
 * calls, and ContentView.shown makes onShow and onHide fire only when the state changes.
 * onPageSelected drives these calls on each page change, and currentIndex remembers the previously
 * selected page.
 */
package com.ixtefen.gamecenter.ui.control.tab;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class GGScrollableTabLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * -1 before the first selection; every real index differs from it, so the first selection
     * always reaches the listener and then records itself here.
     */
    private int currentIndex = -1;

    TabAdapter tabAdapter;

    ViewPager viewPager;

    private SlidingTabLayout slidingTabLayout;

    private OnTabChangeListener tabChangeListener;

    public GGScrollableTabLayout(Context context) {
        super(context);

        initViews();
    }

    public GGScrollableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public GGScrollableTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @TargetApi(21)
    public GGScrollableTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    private void initViews() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        slidingTabLayout = new SlidingTabLayout(getContext());
        viewPager = new ViewPager(getContext());

        // This layout registers only with the SlidingTabLayout and never directly on the pager, so
        // its page events come through that row.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnPageChangeListener(this);

        // The pager adapter is created once; setHost later swaps tabAdapter and calls
        // notifyDataSetChanged instead of setting a new adapter.
        viewPager.setAdapter(new TabPagerAdapter(this));

        layout.addView(slidingTabLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 makes the pager take all the height left under the tab row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        layout.addView(viewPager, params);

        addView(layout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabBackgroundColor(int color) {
        slidingTabLayout.setBackgroundColor(color);
    }

    public void setTabBackgroundResource(int resource) {
        slidingTabLayout.setBackgroundResource(resource);
    }

    public void setBottomBorderThickness(int dip) {
        slidingTabLayout.setBottomBorderThickness(dip);
    }

    public void setBottomBorderColor(int color) {
        slidingTabLayout.setBottomBorderColor(color);
    }

    public void setBottomBorderAlignment(BottomBorderAlignment alignment) {
        slidingTabLayout.setBottomBorderAlignment(alignment);
    }

    public void setDividerColors(int... colors) {
        slidingTabLayout.setDividerColors(colors);
    }

    public void setSelectedIndicatorColors(int... colors) {
        slidingTabLayout.setSelectedIndicatorColors(colors);
    }

    public void setSelectedIndicatorThickness(int dip) {
        slidingTabLayout.setSelectedIndicatorThickness(dip);
    }

    public void setHost(TabAdapter adapter) {
        setHost(adapter, 0);
    }

    public void setHost(TabAdapter adapter, int tabSelected) {
        this.tabAdapter = adapter;

        viewPager.getAdapter().notifyDataSetChanged();

        slidingTabLayout.populateTabs(adapter);

        // An index out of range skips the selection; a valid one is posted to the pager's queue,
        // so it runs after this call returns.
        if (tabSelected >= 0 && tabSelected < this.tabAdapter.getCount()) {
            viewPager.post(new SelectTabTask(this, tabSelected));
        }
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
    }

    /**
     * Requires setHost to have been called first, because tabAdapter is read without a null check.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < tabAdapter.getCount()) {
            viewPager.setCurrentItem(index);
        }
    }

    public int getSelectedIndex() {
        return viewPager.getCurrentItem();
    }

    public final void showCurrentContent() {
        int selectedIndex = viewPager.getCurrentItem();
        View container = viewPager.findViewWithTag(String.valueOf(selectedIndex));
        if (container instanceof ContentView) {
            ContentView contentView = (ContentView) container;
            if (!contentView.shown) {
                contentView.shown = true;
                contentView.onShow();
            }
        }
    }

    public final void hideCurrentContent() {
        int selectedIndex = viewPager.getCurrentItem();
        View container = viewPager.findViewWithTag(String.valueOf(selectedIndex));
        if (container instanceof ContentView) {
            ContentView contentView = (ContentView) container;
            if (contentView.shown) {
                contentView.shown = false;
                contentView.onHide();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Example: moving from page 1 to page 2 calls onShow on page "2", onSelected on tab "2",
     * onHide on page "1" and onDeselected on tab "1", then onTabChanged(2), and finally sets
     * currentIndex to 2. When the same page is selected again, only the show and select steps run.
     */
    @Override
    public void onPageSelected(int position) {

        View container = viewPager.findViewWithTag(String.valueOf(position));
        if (container instanceof ContentView) {
            ContentView contentView = (ContentView) container;
            if (!contentView.shown) {
                contentView.shown = true;
                contentView.onShow();
            }
        }

        View tab = slidingTabLayout.getTabAt(position);
        if (tab instanceof TabView) {
            TabView tabView = (TabView) tab;
            tabView.onSelected();
        }

        if (currentIndex != position) {
            View container2 = viewPager.findViewWithTag(String.valueOf(currentIndex));
            if (container2 instanceof ContentView) {
                ContentView contentView = (ContentView) container2;
                if (contentView.shown) {
                    contentView.shown = false;
                    contentView.onHide();
                }
            }

            View tab2 = slidingTabLayout.getTabAt(currentIndex);
            if (tab2 instanceof TabView) {
                TabView tabView = (TabView) tab2;
                tabView.onDeselected();
            }

            if (tabChangeListener != null) {
                tabChangeListener.onTabChanged(position);
            }

            currentIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /** The layout is hidden (its screen went away): the page shown is told it hides. */
    public final void hide() {
        hideCurrentContent();
    }

    /** The layout shows again: the page shown is told it shows. */
    public final void show() {
        showCurrentContent();
    }

    /** Lets go of the pages: each page the pager holds is told, and no listener is kept. */
    public final void release() {
        tabChangeListener = null;
        // Only pages the pager currently holds can be found by tag, so pages beyond the offscreen
        // limit get no onDestroy.
        for (int i = 0; tabAdapter != null && i < tabAdapter.getCount(); i++) {
            View container = viewPager.findViewWithTag(String.valueOf(i));
            if (container instanceof ContentView) {
                ((ContentView) container).onDestroy();
            }
        }
    }

    /**
     * Calls onRefresh on each page found by tag, but only when a host adapter with at least one
     * tab is set.
     */
    public final void refreshTabs() {
        if (tabAdapter != null && tabAdapter.getCount() > 0) {
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                View container = viewPager.findViewWithTag(String.valueOf(i));
                if (container instanceof ContentView) {
                    ((ContentView) container).onRefresh();
                }

                slidingTabLayout.getTabAt(i);
            }
        }
    }

    /**
     * A page base class whose hooks do nothing unless overridden; the outer layout reads and
     * writes shown itself to keep the calls balanced.
     */
    public static class ContentView extends LinearLayout {

        boolean shown;

        public ContentView(Context context) {
            super(context);
        }

        public ContentView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @TargetApi(11)
        public ContentView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public void onShow() {

        }

        public void onHide() {

        }

        public void onRefresh() {

        }

        /** The tab layout is released: the page lets go of what it holds (its web view, ...). */
        public void onDestroy() {
        }
    }

    /**
     * A header base class whose select and deselect hooks do nothing unless overridden.
     */
    public static class TabView extends LinearLayout {

        public TabView(Context context) {
            super(context);
        }

        public TabView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @TargetApi(11)
        public TabView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public void onSelected() {

        }

        public void onDeselected() {

        }
    }
}
