/*
 * Content for the password settings screen. initViews finds the username row and two
 * GGValidatorView fields, and attaches validate listeners, a keyboard Go action and an OK button
 * handler. It then registers passwordListener, built in the constructor, for
 * "set_password_finished" events on the activity. onResume shows the username row only when
 * AppState reports a positive username_status. validatePassword checks length, compares against
 * the shown username and counts character kinds, writing its verdict into passwordValidator.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.gamecenter.util.ViewUtils;
import com.ixtefen.gas.R;

public class GGPasswordActivity$GGPasswordView extends BBBaseActionView
{

    /**
     * Returns true only when every check passes; each failing branch shows the same
     * invalid-password error.
     */
    static boolean validatePassword(GGPasswordActivity$GGPasswordView view, String password)
    {
        boolean valid = false;
        int length = password.length();
        // Lengths 8 to 16 inclusive pass; a password equal to the username text currently
        // displayed is rejected.
        if (length >= 8 && length <= 16 && !password.equals(view.usernameText.getText().toString()))
        {
            // needs at least two of: upper case, lower case, digit, other character
            if ((password.equals(password.toLowerCase()) ? 0 : 1) + (password.equals(password.toUpperCase()) ? 0 : 1)
                    + (password.matches(".*\\d.*") ? 1 : 0) + (password.matches("[A-Za-z0-9]*") ? 0 : 1) < 2)
            {
                // The case terms compare the password with its lower-case and upper-case forms.
                // For example, "abcdefgh" scores 1 (lower case only) and is rejected, while
                // "abcd1234" scores 2 (lower case and a digit) and passes.
                view.passwordValidator.showError(R.string.com_ixtefen_gamecenter_password_invalid);
            } else
            {
                view.passwordValidator.showValid();
                valid = true;
            }
        } else
        {
            view.passwordValidator.showError(R.string.com_ixtefen_gamecenter_password_invalid);
        }
        return valid;
    }

    @Override
    protected final int getLayoutId()
    {
        return com.ixtefen.gas.R.layout.com_ixtefen_gamecenter_activity_password;
    }

    @Override
    public final void initViews()
    {
        super.initViews();
        setCaption(com.ixtefen.gas.R.string.com_ixtefen_gamecenter_label_password);
        usernameArea = findViewById(com.ixtefen.gas.R.id.com_ixtefen_gamecenter_user_name_area);
        usernameText = (TextView)findViewById(com.ixtefen.gas.R.id.text_username);
        passwordValidator = (GGValidatorView)findViewById(com.ixtefen.gas.R.id.validator_password);
        passwordValidator.setValidateListener(new OldPasswordValidateListener(this));
        newPasswordValidator = (GGValidatorView)findViewById(com.ixtefen.gas.R.id.validator_new_password);
        // The editor listener submits from the keyboard on IME_ACTION_GO.
        newPasswordValidator.getEditText().setImeOptions(EditorInfo.IME_ACTION_GO);
        newPasswordValidator.getEditText().setOnEditorActionListener(new NewPasswordEditorListener(this));
        newPasswordValidator.setValidateListener(new NewPasswordValidateListener(this));
        ViewUtils.setChildClick(this, com.ixtefen.gas.R.id.btn_ok, new SubmitClickListener(this));
        activity.registerListener("set_password_finished", passwordListener);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (AppState.getInstance().getInt("username_status", 0) > 0)
        {
            usernameArea.setVisibility(View.VISIBLE);
            // Looks up the signed-in user's record by AppState's user id so its name can be shown
            // and made clickable.
            AvatarLoader avatarloader = BBDatabaseHelper.getInstance().getUserDao().queryById(AppState.getInstance().getUserId());
            usernameText.setText(avatarloader.getName());
            usernameText.setOnClickListener(new UsernameClickListener(this));
            return;
        } else
        {
            // When the status is 0 or missing, the whole username row is hidden.
            usernameArea.setVisibility(View.GONE);
            return;
        }
    }

    GGValidatorView newPasswordValidator;
    private EventListener passwordListener;
    GGValidatorView passwordValidator;
    final GGPasswordActivity activity;
    TextView usernameText;

    public GGPasswordActivity$GGPasswordView(GGPasswordActivity passwordActivity, Context context)
    {
        super(context);
        activity = passwordActivity;
        passwordListener = new PasswordFinishedListener(this);
    }

	private View usernameArea;
}
