package com.ixtefen.gamecenter.game.ui.achievements;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGAchievementsActivity extends BBBaseActionActivity {

	private AchievementsView view;

	@Override
	protected final void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		this.view = new AchievementsView(this);
		setContentView(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// view stays null if onCreateContent never ran, so release is only called on a view that was
		// built.
		if (this.view != null) {
			this.view.release();
		}
	}

}
