/*
 * A tab view that inflates a title and an icon from a layout. Each setTabConfig overload applies a
 * tab's or the more item's title, selected and normal text colours, and icons. When an icon URL is
 * present, the icon is loaded in the background and applied on the UI thread.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gas.R;

import bolts.Task;

public class GGPortalTabItemView extends LinearLayout {
    final StateListDrawable tabBackground = new StateListDrawable();

    private TextView titleView;
    ImageView iconView;

    public GGPortalTabItemView(Context context) {
        this(context, null);
    }

    public GGPortalTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GGPortalTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.com_ixtefen_gamecenter_game_tab_item_view, this);

        titleView = (TextView) findViewById(R.id.tab_title);
        iconView = (ImageView) findViewById(R.id.tab_icon);
    }

    /**
     * ColorStateList takes the first state set that matches. Selected comes first, and the empty
     * set matches every other state, so swapping the two would hide the selected colour.
     */
    private static ColorStateList createTextColors(int normalColor, int selectedColor) {
        return new ColorStateList(
            new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{},
            },
            new int[]{
                selectedColor,
                normalColor,
            }
        );
    }

    public void setTabConfig(com.ixtefen.gamecenter.ui.portal.config.TabConfig tabItem, int colorNormal, int colorSelected) {
        titleView.setTextColor(createTextColors(colorNormal, colorSelected));
        titleView.setText(tabItem.title);

        if (!TextUtils.isEmpty(tabItem.icon) || !TextUtils.isEmpty(tabItem.highlightIcon)) {
            loadTabImages(tabItem.icon, tabItem.highlightIcon);
        }
    }

    public void setTabConfig(com.ixtefen.gamecenter.ui.portal.config.MoreConfig moreItem, int colorNormal, int colorSelected) {
        // Passing -1 for either colour keeps the layout's own text colour.
        if (colorNormal != -1 && colorSelected != -1) {
            titleView.setTextColor(createTextColors(colorNormal, colorSelected));
        }
        titleView.setText(moreItem.title);

        if (!TextUtils.isEmpty(moreItem.icon) || !TextUtils.isEmpty(moreItem.highlightIcon)) {
            loadTabImages(moreItem.icon, moreItem.highlightIcon);
        }
    }

    /**
     * Only called when at least one icon string is non-empty. TabIconLoader runs off the UI
     * thread, and TabIconApplier continues on the UI thread because views may only be changed
     * there.
     */
    private void loadTabImages(String icon, String highlight) {
        Task.callInBackground(new TabIconLoader(this, icon, highlight)).continueWith(new TabIconApplier(this),
            Task.UI_THREAD_EXECUTOR, null);
    }
}
