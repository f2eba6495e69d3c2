/*
 * Hosts the main FIFA screen: start launches it with an explicit intent, and onCreateContent fills
 * it with a FIFAContentView that is given this activity twice.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class FIFAActivity extends BBBaseActionActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, FIFAActivity.class));
	}

	@Override
	protected final void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(new FIFAContentView(this, this));
	}
}
