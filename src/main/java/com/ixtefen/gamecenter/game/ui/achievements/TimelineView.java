/*
 * Shows one game's achievement timeline: logo, scrolling background and horizontal trophy strip.
 * bindData fills these from an AchievementGroup and chooses the starting scroll. Each scroll
 * update from the strip, and each newly ready background image, moves the background by a damped
 * amount and passes the scroll on to the optional listener.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.data.AchievementGroup;
import com.ixtefen.gamecenter.game.model.Achievement;

import java.util.List;

public class TimelineView extends RelativeLayout implements BackgroundReadyListener, ScrollUpdateListener {

	private TimelineBackgroundView backgroundView;
	private TrophyHorizontalScrollView scrollView;
	private ImageView logoView;
	private TextView detailsView;
	InteractListener interactListener;
	long gameId;
	private ScrollListener scrollListener;
	/**
	 * Share of trophy scrolling that the background does not follow, clamped to 0..1; 0.8 means
	 * the background moves at a fifth of the trophy speed.
	 */
	private float dampingFactor;

	public TimelineView(Context context) {
		super(context);
		this.dampingFactor = 0.8F;
		initViews();
	}

	public TimelineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.dampingFactor = 0.8F;
		initViews();
	}

	public TimelineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.dampingFactor = 0.8F;
		initViews();
	}

	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setOnInteractListener(InteractListener listener) {
		this.interactListener = listener;
		this.scrollView.setOnInteractListener(listener);
	}

	public void setDampingFactor(float percentage) {
		float fixed = percentage;
		if (percentage < 0.0f) {
			fixed = 0.0f;
		} else if (percentage > 1.0f) {
			fixed = 1.0f;
		}
		this.dampingFactor = fixed;
	}

	public final void bindData(AchievementGroup group, ScrollInfo moveInfo) {
		// group.getGame() must not be null; the id is kept for the scroll listener's callbacks.
		this.gameId = group.getGame().getId();
		group.getGame().loadLogo(logoView);
		group.loadBackground(backgroundView);
		List<Achievement> trophies = group.getAchievements();
		this.scrollView.setData(this.gameId, trophies);
		int activeTrophyPosition = -1;
		if (trophies != null) {
			int count = trophies.size();
			for (int i = 0; i < count; i++) {
				if (trophies.get(i).getStatus() == 1) {
					activeTrophyPosition = i;
					break;
				}
			}
		}
		// without a saved position, show the first trophy with status 1 and one before it
		if (moveInfo == null || moveInfo.scrollX == -1) {
			// With statuses [2, 2, 1, 0] index 2 is found and the strip scrolls to 1; with no
			// match it scrolls to 0, and a match at 0 stays at 0.
			if (activeTrophyPosition == -1) {
				activeTrophyPosition = 0;
			} else if (activeTrophyPosition > 0) {
				activeTrophyPosition--;
			}
			this.scrollView.scrollToPosition(activeTrophyPosition);
		} else {
			// A saved scroll restores its adapter position and pixel offset instead.
			this.scrollView.scrollToOffset(moveInfo.position, moveInfo.offset);
		}
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(
				GameLayoutIds.com_ixtefen_gamecenter_view_achievements_timeline, this, true);

		this.backgroundView = (TimelineBackgroundView) findViewById(GameIdIds.com_ixtefen_gamecenter_iv_bg);
		this.scrollView = (TrophyHorizontalScrollView) findViewById(GameIdIds.com_ixtefen_gamecenter_scroll_view);
		this.logoView = (ImageView) findViewById(GameIdIds.com_ixtefen_gamecenter_iv_logo);
		this.detailsView = (TextView) findViewById(GameIdIds.com_ixtefen_gamecenter_tv_details);

		this.backgroundView.setOnBackgroundImageReadyListener(this);
		this.scrollView.setOnScrollUpdateListener(this);
		this.detailsView.setOnClickListener(new DetailsClickListener(this));
	}

	@Override
	public final void onScrollUpdate(ScrollInfo info) {
		updateScroll(info);
	}

	// moves the background slower than the trophies, limited by the background's own scroll range
	private void updateScroll(ScrollInfo info) {
		int scrollX = info.scrollX;
		int maxScrollX = info.maxScrollX;
		// With nothing to scroll the background is pinned at 0 and the listener is not called.
		if (maxScrollX <= 0) {
			this.backgroundView.setScrollX(0);
			return;
		}
		int range = this.backgroundView.getScrollRange();
		if (range > 0) {
			float position;
			// With maxScrollX 1000 and damping 0.8 the threshold is 200. A range of 150 is below
			// it, so the offset is proportional: scrollX 500 gives 75, and the end gives exactly
			// 150. A range of 300 is not below it, so the offset is scrollX × 0.2: 100 at 500, at
			// most 200. Damping 1.0 makes the threshold 0 and holds the background still.
			if (((float) range) < ((float) maxScrollX) * (1.0f - this.dampingFactor)) {
				position = (((float) scrollX) / ((float) maxScrollX)) * ((float) range);
			} else {
				position = ((float) scrollX) * (1.0f - this.dampingFactor);
			}
			this.backgroundView.setScrollX((int) position);
			// Only reached when the background has a scroll range, so the listener gets no
			// callbacks while no scrollable image is set.
			if (this.scrollListener != null) {
				this.scrollListener.onScroll(this.gameId, info);
			}
		}
	}

	@Override
	public final void onBackgroundImageReady() {
		// Reapplies the strip's current ScrollInfo once the new image has bounds, so the
		// background offset matches the trophy position.
		updateScroll(this.scrollView.getScrollInfo());
	}

}
