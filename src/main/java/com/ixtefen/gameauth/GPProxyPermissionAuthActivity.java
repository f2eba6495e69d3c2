/*
 * Shows the game-login permission screen by setting a newly built GPProxyPermissionAuthView as the
 * activity's whole content.
 */
package com.ixtefen.gameauth;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GPProxyPermissionAuthActivity extends BBBaseActionActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GPProxyPermissionAuthView(this));
	}

}
