/*
 * Shows advanced-search results for a list of integer ids passed in the intent extra "spid_list",
 * optionally with a page count under "KEY_PAGE_COUNT". onCreateContent reads both back and hands
 * them to FIFAAdvanceSearchResultView, then records the current country from AppConfig.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

import java.util.ArrayList;

public class FIFAAdvanceSearchResultActivity extends BBBaseActionActivity {

	String currentCountry;

	public static void start(Context context, ArrayList<Integer> spidList) {
		// A null context is ignored, so no activity is started.
		if (context != null) {
			Intent resultIntent = new Intent(context, FIFAAdvanceSearchResultActivity.class);
			resultIntent.putIntegerArrayListExtra("spid_list", spidList);
			context.startActivity(resultIntent);
		}
	}

	public static void start(Context context, ArrayList<Integer> spidList,
			int count) {
		if (context != null) {
			Intent resultIntent = new Intent(context, FIFAAdvanceSearchResultActivity.class);
			resultIntent.putIntegerArrayListExtra("spid_list", spidList);
			resultIntent.putExtra("KEY_PAGE_COUNT", count);
			context.startActivity(resultIntent);
		}
	}

	@Override
	protected final void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);

		Intent intent = getIntent();
		ArrayList<Integer> spidList = intent.getIntegerArrayListExtra("spid_list");
		// -1 stands in for the page count when the one-argument start was used.
		int count = intent.getIntExtra("KEY_PAGE_COUNT", -1);

		FIFAAdvanceSearchResultView view = new FIFAAdvanceSearchResultView(this, this, spidList, count);
		setContentView(view);

		// Read only after the content view has been set, and kept in a package-visible field.
		currentCountry = AppConfig.getInstance().getCurrentCountry();
	}
}
