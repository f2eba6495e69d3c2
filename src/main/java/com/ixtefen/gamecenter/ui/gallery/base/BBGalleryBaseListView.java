/*
 * Base screen that shows a ListView below a visible action bar. createContentView builds the list
 * with no selector highlight, no dividers and no fading edge. It adds top padding equal to the
 * action bar height, and because clipToPadding is off, rows can draw into that padding while they
 * scroll. onDestroy releases the optional handler and clears the list reference before the
 * parent's teardown runs.
 */
package com.ixtefen.gamecenter.ui.gallery.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.ixtefen.gamecenter.res.ColorRes;
import com.ixtefen.gamecenter.res.DimenRes;
import com.ixtefen.gamecenter.res.DrawableRes;
import com.ixtefen.gamecenter.ui.base.ActionHandler;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;

/**
 * Base view that shows a list below the action bar.
 */
public abstract class BBGalleryBaseListView  extends BBBaseActionView {

	/**
	 * Set in createContentView and cleared to null in onDestroy.
	 */
	public ListView listView;
	
    /**
     * Assigned by outside code and may be null, which is why onDestroy checks it.
     */
    public ActionHandler handler;

	public BBGalleryBaseListView(Context context) {
		super(context);
		toolbar.setBackgroundResource(DrawableRes.bck_navigationbar);
	}	
	
	@Override
    protected final View createContentView(Context context) {
        this.listView = new ListView(context);
        // A zero cache color hint and a transparent color-0 selector let the list's own background
        // show during scrolling and pressing.
        this.listView.setCacheColorHint(0);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setDrawSelectorOnTop(false);
        this.listView.setSelector(new ColorDrawable(0));
        this.listView.setDividerHeight(0);
        this.listView.setClipToPadding(false);
        this.listView.setPadding(0, this.getResources().getDimensionPixelSize(DimenRes.com_ixtefen_gamecenter_action_bar_height), 0, 0);
        this.listView.setBackgroundColor(this.getResources().getColor(
                ColorRes.com_ixtefen_gamecenter_main_bg_light));
        return listView;
	}
	
    @Override
    protected final boolean showsActionBar() {
        return true;
    }
    
    @Override
    protected final int getHeaderHeight() {
        return 0;
    }

    @Override
    public void onDestroy() {
        // The field is cleared after release, so a second onDestroy call skips releasing it again.
        if (this.handler != null) {
        	this.handler.release();
            this.handler = null;
        }
        this.listView = null;
        super.onDestroy();
    }
}
