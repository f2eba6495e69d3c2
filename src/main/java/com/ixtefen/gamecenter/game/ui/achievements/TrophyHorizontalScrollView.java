/*
 * A RecyclerView locked to a horizontal LinearLayoutManager and a TimelineAdapter that it builds
 * itself. Trophy data, the interact listener and scroll requests pass through it to the adapter
 * and layout manager. init also attaches a ScrollTracker and a gesture detector.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixtefen.gamecenter.game.model.Achievement;

import java.util.List;

public class TrophyHorizontalScrollView extends RecyclerView {

	private GestureDetector gestureDetector;
	LinearLayoutManager layoutManager;
	private TimelineAdapter adapter;
	long gameId;
	InteractListener interactListener;
	ScrollUpdateListener scrollUpdateListener;
	/**
	 * Created in init, so getScrollInfo returns an object even before any scroll.
	 */
	ScrollInfo scrollInfo;

	public TrophyHorizontalScrollView(Context context) {
		super(context);
		init();
	}

	public TrophyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TrophyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setOnInteractListener(InteractListener listener) {
		this.interactListener = listener;
		this.adapter.setInteractListener(listener);
	}


	public void setOnScrollUpdateListener(ScrollUpdateListener listener) {
		this.scrollUpdateListener = listener;
	}

	public void setData(long gameId, List<Achievement> data) {
		this.gameId = gameId;
		this.adapter.setItems(data);
	}

	public ScrollInfo getScrollInfo() {
		return this.scrollInfo;
	}

	/**
	 * offsetFromStart is the item's pixel distance from the start edge, as LinearLayoutManager
	 * defines it.
	 */
	public final void scrollToOffset(int position, int offsetFromStart) {
		this.layoutManager.scrollToPositionWithOffset(position,
				offsetFromStart);
	}

	public void setLayoutManager(LayoutManager layout) {
		// The public setters throw so the layout manager, adapter and tracker set in init stay in
		// place; init reaches RecyclerView through super.
		throw new UnsupportedOperationException(
				"custom layout manager is not supported");
	}

	public void setAdapter(RecyclerView.Adapter adapter) {
		throw new UnsupportedOperationException("custom adapter is not supported");
	}

	public void setOnScrollListener(OnScrollListener listener) {
		throw new UnsupportedOperationException("use addOnScrollListener() instead");
	}

	private void init() {
		this.scrollInfo = new ScrollInfo();
		this.gestureDetector = new GestureDetector(new TrophyGestureListener(this));
		this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
				false);
		super.setLayoutManager(this.layoutManager);
		this.adapter = new TimelineAdapter();
		super.setAdapter(this.adapter);
		// This takes the single legacy scroll-listener slot, so further listeners must be added
		// with addOnScrollListener.
		super.setOnScrollListener(new ScrollTracker(this, (byte) 0));
	}

	// touches outside clickable children also go to the gesture detector
	public boolean dispatchTouchEvent(MotionEvent e) {
		View child = findChildViewUnder(e.getX(), e.getY());
		if (child == null || !child.isClickable()) {
			this.gestureDetector.onTouchEvent(e);
		}
		// The detector only observes; every event still goes through the normal RecyclerView
		// dispatch, whose result is returned.
		return super.dispatchTouchEvent(e);
	}

}
