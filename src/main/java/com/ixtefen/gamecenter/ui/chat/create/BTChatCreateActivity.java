/*
 * Hosts the chat creation screen. Three static launchers start it with the same three extras:
 * forwarding flag, an optional buddy id and a discussions-only flag. onCreateContent reads these
 * values, taking saved instance state first and the launch intent for anything still unset, and
 * builds the BTChatCreateView from them. The options menu's confirm item takes its title and
 * enabled state from that view each time the menu is prepared.
 */
package com.ixtefen.gamecenter.ui.chat.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gas.R;

import java.util.ArrayList;

public class BTChatCreateActivity extends BBBaseActionActivity {

	private BTChatCreateView chatCreateView;

	/**
	 * The only launcher that expects a result; "is_forwarding" is 1 here and 0 in the other two,
	 * and "buddy_info" of -1 means no buddy.
	 */
	public static void startChatCreateForResult(Activity parent, int requestCode){
		Intent intent = new Intent();
		intent.setClass(parent,	BTChatCreateActivity.class);
		intent.putExtra("is_forwarding", 1);
		intent.putExtra("buddy_info", -1);
		intent.putExtra("only_discussions", false);
		parent.startActivityForResult(intent, requestCode);
	}
	
	public static void startChatCreate(Context context){
		Intent intent = new Intent();
		intent.setClass(context,	BTChatCreateActivity.class);
		intent.putExtra("is_forwarding", 0);
		intent.putExtra("buddy_info", -1);
		intent.putExtra("only_discussions", false);
		context.startActivity(intent);
	}
	
	/**
	 * Passes the buddy id and restricts the screen to discussions, so the chosen buddy is later
	 * excluded from selection.
	 */
	public static void startDiscussionCreate(Activity context, Integer buddyId){
		Intent intent = new Intent();
		intent.setClass(context,	BTChatCreateActivity.class);
		intent.putExtra("is_forwarding", 0);
		intent.putExtra("buddy_info", buddyId);
		intent.putExtra("only_discussions", true);
		context.startActivity(intent);
	}	

	@Override
	protected final void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		// -1 and false mean "not found". Saved state is read first and the intent fills in each
		// value still unset, so a saved state without these keys behaves like a fresh launch.
		int is_forwarding = -1, buddy_info = -1; boolean onlyDiscussions = false;
		if(savedInstanceState != null) {
			is_forwarding = savedInstanceState.getInt("is_forwarding", -1);
			buddy_info = savedInstanceState.getInt("buddy_info", -1);
			onlyDiscussions = savedInstanceState.getBoolean("only_discussions");
		}
		if(is_forwarding == -1){
			is_forwarding = getIntent().getExtras().getInt("is_forwarding");
		}
		if(buddy_info == -1){
			buddy_info = getIntent().getExtras().getInt("buddy_info");			
		}
		if(!onlyDiscussions){
			onlyDiscussions = getIntent().getExtras().getBoolean("only_discussions");			
		}
		// Any buddy id other than -1 both enables the exclude list and becomes its only entry.
		chatCreateView = new BTChatCreateView(this, is_forwarding == 1 ? true : false, buddy_info == -1 ? false: true, onlyDiscussions);
		if(buddy_info != -1){
			ArrayList<Integer> buddyList = new ArrayList<Integer>();
			buddyList.add(buddy_info);
			chatCreateView.setExcludeBuddyList(buddyList);
		}
		setContentView(chatCreateView);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.option_select, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.action_confirm);
		item.setTitle(chatCreateView.getMenuText());
		item.setEnabled(chatCreateView.getMenuEnabled());
		return super.onPrepareOptionsMenu(menu);
	}
}
