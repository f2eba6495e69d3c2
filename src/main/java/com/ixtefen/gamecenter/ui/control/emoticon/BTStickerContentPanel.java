/*
 * Shows one sticker group as pages in a ViewPager, with a circle page indicator along the bottom.
 * showGroup takes the group's stickers from StickerManager, except for the recent category, which
 * keeps the current list. It then picks a grid shape, seven by three for wide groups and four by
 * two otherwise. From that it derives the page count, refreshes the adapter and goes to page 0.
 * The adapter is built with a reference to this panel, and the package-visible fields hold the
 * values showGroup computes.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.buddies.StickerManager;
import com.ixtefen.gamecenter.ui.control.BBCirclePageIndicator;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

public class BTStickerContentPanel extends RelativeLayout
{

	private ViewPager pager;
	private BBCirclePageIndicator indicator;
	private StickerPagerAdapter pagerAdapter;

	int pageCount;
	int itemsPerPage;
	int columns;
	int rowsPerPage;
	int itemCount;
	int cellWidth;
	private int defaultCellWidth;
	List<StickerItem> stickers;
	private String currentCategory;
	private String categoryKey;

	StickerGroup currentGroup;

	public BTStickerContentPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BTStickerContentPanel(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {

		this.setBackgroundColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_main_bg_light));

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(lp);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// A quarter of the screen width, which matches the four-column layout.
		defaultCellWidth = ScreenInfo.width / 4;
		pager = new ViewPager(context);

		stickers = new ArrayList<StickerItem>();

		itemCount = stickers.size();
		columns = 4;
		itemsPerPage = 2 * columns;
		// Before any group is shown, a page holds 8 items and there are 0 pages.
		pageCount = 0;
		pagerAdapter = new StickerPagerAdapter(this, (byte) 0);
		pager.setAdapter(pagerAdapter);

		RelativeLayout.LayoutParams pagerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The pager is placed above the indicator, which receives the pagerID id further down.
		// RelativeLayout resolves such rules at layout time, so the order of addView calls does
		// not matter.
		pagerLayoutParams.addRule(ABOVE, R.id.pagerID);
		addView(pager, pagerLayoutParams);

		indicator = new BBCirclePageIndicator(context, null, R.style.circle_pager_indicator);
		indicator.setViewPager(pager, 0);
		indicator.setFillColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_main_light));
		int inPadding = Dimens.indicatorPadding;
		indicator.setPadding(inPadding, inPadding, inPadding, inPadding);

		LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
		indicatorParams.addRule(CENTER_HORIZONTAL);
		indicator.setId(R.id.pagerID);
		addView(indicator, indicatorParams);
	}

	public final void showGroup(StickerGroup group) {

		currentCategory = group.category;
		categoryKey = group.category;
		currentGroup = group;

		if (group.category.equals("recent")) {
			// An empty recent list hides the indicator.
			if ((stickers != null) && ((stickers.size() == 0))) {
				indicator.setVisibility(View.INVISIBLE);
			}

		}
		else {
			stickers = StickerManager.getInstance().getStickersByCategory(group.category);
		}
		if (stickers == null) {
			stickers = new ArrayList<StickerItem>();
		}
		
		if(group.isWide())
		{
			this.columns = 7;
			this.rowsPerPage = 3;
			itemsPerPage = rowsPerPage * columns;
			// For example, a screen 1080 pixels wide gives cells 1080/7 = 154 pixels wide.
			cellWidth = ScreenInfo.width / columns;
		}else{
			this.columns = 4;
			this.itemsPerPage = 2 * columns;
			rowsPerPage = 2;
			cellWidth = defaultCellWidth;
		}

		itemCount = stickers.size();

		// The old page views are dropped, and the pager stays hidden while the counts change.
		pager.removeAllViews();
		pager.setVisibility(View.INVISIBLE);
		if (itemCount == 0)
			pageCount = 0;
		else {
			// The page count is the ceiling of items over page size. With 8 per page, 16 stickers
			// give 2 pages and 10 give 10/8+1 = 2.
			if (itemCount % itemsPerPage == 0)
				pageCount = (itemCount / itemsPerPage);
			else
				pageCount = (1 + itemCount / itemsPerPage);
		}

		// An empty recent group keeps its indicator hidden.
		if (!group.category.equals("recent") || itemCount > 0)
			indicator.setVisibility(View.VISIBLE);
		// The adapter is told to refresh only after every count above is up to date.
		pagerAdapter.notifyDataSetChanged();
		pager.setCurrentItem(0);
		pager.setVisibility(View.VISIBLE);

	}



}
