/*
 * Asks the signed-in user whether a game, named by intent extras, may link to their account. The
 * constructor reads app_id, app_key, app_redirect and sdk_env from the host activity's intent. If
 * app_id is empty it returns an error result and finishes; otherwise it creates the GameInfo whose
 * name and icon fill the header. initViews wires the OK and cancel buttons and shows a sandbox
 * panel. onResume registers a check listener and starts loading game data, which onDataLoaded
 * receives. onPause undoes both.
 */
package com.ixtefen.gameauth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.ViewUtils;
import com.ixtefen.gas.R;

public class GPProxyPermissionAuthView extends BBBaseActionView implements
		DataListener {

    CheckListener checkListener = new AuthCheckListener(this);

	String appId;
	String appKey;
	String appRedirect;
	private String sdkEnv;
	
	private GameInfo gameLogin;

	public GPProxyPermissionAuthView(Context context) {
		super(context);
		this.appId = getActivity().getIntent().getStringExtra("app_id");
		this.appKey = getActivity().getIntent().getStringExtra("app_key");
		this.appRedirect = getActivity().getIntent().getStringExtra("app_redirect");
		this.sdkEnv = getActivity().getIntent().getStringExtra("sdk_env");

		// An empty or missing app_id ends the screen with result code 179 and an "error" extra,
		// leaving gameLogin null. Every later use checks for null first. A non-numeric app_id
		// makes Long.parseLong throw NumberFormatException instead.
		if (TextUtils.isEmpty(appId)) {
			Intent result = new Intent();
			result.putExtra("error", "Invalid app_id");
			getActivity().setResult(179, result);
			finishActivity();
		}
		else {
			gameLogin = new GameInfo(Long.parseLong(appId));
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.com_ixtefen_gamecenter_permission_auth;
	}

	@Override
	public final void initViews() {
		super.initViews();

		setCaption(R.string.com_ixtefen_gamecenter_title_game_login);

		ImageView userA = (ImageView) findViewById(R.id.user_avatar);
		AvatarLoader.loadUserAvatar(userA, AppState.getInstance().getUserId(), 0);

		ViewUtils.setOnClickListener(this, R.id.auth_ok_btn, new AuthOkClickListener(this));
		ViewUtils.setOnClickListener(this, R.id.auth_cancel_btn, new AuthCancelClickListener(this));

		// The sandbox panel appears only when sdk_env is exactly "TEST". It then shows that value
		// and the "use_test" preference, which defaults to false.
		if (sdkEnv != null && sdkEnv.equals("TEST")) {
			ViewUtils.setVisibility(this, R.id.layout_sandbox,
					View.VISIBLE);
			ViewUtils.setChildText(this, R.id.txt_sdk_mode,
					String.format("SDK Environment: %s", sdkEnv));
			ViewUtils.setChildText(
					this,
					R.id.txt_garena_mode,
					String.format(
							"Garena Environment: %s",
							Prefs.getInstance().getBoolean(
									"use_test", false)));

		} else {
			ViewUtils.setVisibility(this, R.id.layout_sandbox,
					View.GONE);
		}

		if (gameLogin != null) {
			// Until the game's name is known, the title uses the generic word "Game". onDataLoaded
			// later replaces it with the real name.
			if (TextUtils.isEmpty(gameLogin.getName())) {
				ViewUtils.setChildText(this, R.id.game_title,
						ResourceUtils.format(
								R.string.com_ixtefen_gamecenter_label_app_account_link, "Game"));
			}
			else {
				showGameInfo();
			}
		}
	}


	@Override
	public final void onResume() {
		super.onResume();

		// The listener stays registered only while the view is resumed. onPause clears it by
		// registering null.
		AuthCheckManager.getInstance().register(checkListener);

		if (gameLogin != null) {
			// The spinner shows only when register returns true. It stays up until onDataLoaded or
			// onPause dismisses it.
			if (gameLogin.register(this)) {
				showLoading("", true);
			}
		}

	}

	@Override
	public final void onPause() {
		super.onPause();
		dismissLoading();
		AuthCheckManager.getInstance().register((CheckListener) null);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		checkListener = null;
	}
	
	@Override
	public final void onDataLoaded(final Object data, final ErrorEvent error) {
		dismissLoading();
		// Only a SUCCESS result replaces gameLogin and refreshes the header. Any other kind just
		// hides the spinner and leaves the current title.
		switch (error.kind()) {
			case SUCCESS:
				gameLogin = (GameInfo) data;
				showGameInfo();
				break;
		}
	}
	
	private void showGameInfo() {
		ImageView iv = (ImageView) findViewById(R.id.game_icon);
		if (iv != null) {
			gameLogin.loadIcon(iv);
		}

		ViewUtils.setChildText(this, R.id.game_title,
				ResourceUtils.format(
						R.string.com_ixtefen_gamecenter_label_app_account_link, gameLogin.getName()));
	}

}
