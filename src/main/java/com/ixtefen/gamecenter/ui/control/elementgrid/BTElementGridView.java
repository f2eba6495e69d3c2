/*
 * Lays out grid items in rows of six inside a vertical linear layout. A plus cell is always
 * appended, and a minus cell is appended once at least one real item exists. Each addItems call
 * adds to the stored items and rebuilds every row from scratch. toggleEditMode switches between
 * state 1, where enterEditMode has been called on every grid cell, and state 2, where exitEditMode
 * has. Plus and minus listeners must be set before addItems, because they are copied into the
 * hosts only when the grid is built.
 */
package com.ixtefen.gamecenter.ui.control.elementgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BTElementGridView extends LinearLayout
{

	/**
	 * Caller items, kept across addItems calls until clearItems. gridItems is rebuilt from them on
	 * each addItems and also holds the plus and minus hosts.
	 */
	protected List<GridItem> items;
	private List<GridItem> gridItems;

	protected OnClickListener plusClickListener;
	protected OnClickListener minusClickListener;
	/**
	 * Holds 1 after enterEditMode was applied to the cells and 2 otherwise. It starts at 2.
	 */
	private int editMode;

	public BTElementGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public BTElementGridView(Context context)
	{
		super(context);
		init();
	}

	public int getNumberPerRow()
	{
		return 6;
	}

	protected int getRecommendWidth()
	{
		return 60;
	}

	private void init()
	{
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setOrientation(VERTICAL);
		this.editMode = 2;

		this.gridItems = new ArrayList<GridItem>();
		this.items = new ArrayList<GridItem>();
	}

	public final void toggleEditMode()
	{
		if (gridItems != null)
		{
			if (editMode == 1)
			{
				if (gridItems == null)
					return;
				Iterator<GridItem> localIterator2 = gridItems.iterator();
				while (localIterator2.hasNext())
					((GridItem) localIterator2.next()).exitEditMode();
				editMode = 2;
			}
			else
			{
				for (GridItem g : gridItems) g.enterEditMode();
				editMode = 1;
			}
		}

	}

	public final void clearItems()
	{
		// Only empties the list. The rows already on screen stay until the next addItems rebuilds
		// them.
		items.clear();
	}

	public final void addItems(List<GridItem> newItems)
	{
		// New items are appended to earlier ones rather than replacing them.
		items.addAll(newItems);
		removeAllViews();
		this.gridItems.clear();
		gridItems.addAll(items);
		if (showPlusButton())
		{
			BTElementGridViewPlusItemHost h = new BTElementGridViewPlusItemHost();
			// The listener is read now, so one set later only reaches the next rebuilt host.
			if (plusClickListener != null)
				h.setClickListener(this.plusClickListener);
			gridItems.add(h);
		}
		if (showMinusButton())
		{
			BTElementGridViewMinusItemHost h = new BTElementGridViewMinusItemHost();
			if (minusClickListener != null)
				h.setClickListener(this.minusClickListener);
			gridItems.add(h);
		}

		int row = 0;
		// The row count is the ceiling of cells over six. For example, 7 cells give 6/6+1 = 2
		// rows. Zero cells give -1/6+1 = 1, because integer division truncates toward zero, so one
		// empty row is added.
		for (int i = 0; i < (-1 + gridItems.size()) / this.getNumberPerRow() + 1; i++)
		{
			LinearLayout R = new LinearLayout(getContext());
			R.setOrientation(HORIZONTAL);
			R.setWeightSum(this.getNumberPerRow());

			int j = 0;
			// row is a running index over all cells, and each row takes at most six of them.
			while ((row < gridItems.size()) && (j < this.getNumberPerRow())) {
				GridItem item = (GridItem) gridItems.get(row);
				View create = item.createView(getContext());
				// Cells without their own params get weight 1 out of a sum of 6. Each cell then
				// takes a sixth of the width, even in a short last row.
				if (create.getLayoutParams() == null)
				{
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
					p.weight = 1.0f;
					p.gravity = Gravity.TOP | Gravity.LEFT;
					p.topMargin = 10;
					p.bottomMargin = 10;
					R.addView(create, p);
				}
				else
				{
					R.addView(create);
				}
				j++;
				row++;
			}


			LinearLayout.LayoutParams h2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			h2.gravity = Gravity.CENTER_HORIZONTAL;
			addView(R, h2);
		}
		
		// Fresh views are created in normal state, so edit mode is applied to them again.
		if (editMode == 1)
			for (GridItem g : gridItems) g.enterEditMode();

	}

	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	protected boolean showPlusButton() {
		return true;
	}

	protected boolean showMinusButton()
	{
		// The minus cell appears only when there is at least one real item.
		return this.items.size() > 0;
	}

	public void setPlusBtnOnClick(OnClickListener listener)
	{
		plusClickListener = listener;
	}

	public void setMinusBtnOnClick(OnClickListener listener)
	{
		this.minusClickListener = listener;
	}
}
