/*
 * A tab header with a badge for a discover tab that is shown alone. It takes its title from the
 * DiscoverInfo and draws it in white 20sp text, aligned left and centred vertically, with a left
 * margin, then marks itself as a single tab. While attached to a window it listens for
 * "tab_badge_update" events on the shared event bus. It registers on attach and unregisters on
 * detach, so a detached header keeps no registration.
 */
package com.ixtefen.gamecenter.game.ui.discover;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.model.DiscoverInfo;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.ui.control.tab.BaseBadgeTabHeaderView;

public class GGDiscoverSingleTabHeaderView extends BaseBadgeTabHeaderView {

    /**
     * Each header creates one listener bound to itself, so register and unregister always receive
     * the same instance.
     */
    private EventListener badgeUpdateListener = new SingleTabBadgeListener(this);
    final DiscoverInfo tabData;

    public GGDiscoverSingleTabHeaderView(Context context, DiscoverInfo tabData, int index) {
        super(context, tabData.title, Dimens.tabHeight);
        this.tabData = tabData;
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The cast expects the base class to have placed titleView in a RelativeLayout.
        // ALIGN_PARENT_LEFT then pins the title to the left edge, offset by tabMargin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.leftMargin = Dimens.tabMargin;
        singleTab = true;
    }

    /**
     * Selection changes leave this header unchanged, and subclasses cannot override that.
     */
    @Override
    public final void onSelected() {

    }

    @Override
    public final void onDeselected() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getInstance().register("tab_badge_update", badgeUpdateListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister("tab_badge_update", badgeUpdateListener);
        super.onDetachedFromWindow();
    }
}
