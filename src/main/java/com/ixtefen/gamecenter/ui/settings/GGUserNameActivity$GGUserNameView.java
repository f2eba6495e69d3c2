/*
 * Screen for changing the account username. The view inflates the username layout and wires a
 * validator field and a submit button. validateUsername checks a candidate name against local
 * rules. When the network is up, it also sends an availability request whose answer arrives
 * asynchronously at usernameResultListener. A separate event listener is subscribed on the owning
 * activity for "set_username_finished". initViews must run before validateUsername, because the
 * validator field is only assigned there.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.network.request.account.CheckAvailabilityRequest;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.gas.R;

public class GGUserNameActivity$GGUserNameView extends BBBaseActionView
{

    // Checks length and format locally; when online, also asks the server whether the name is still free.
    static boolean validateUsername(GGUserNameActivity$GGUserNameView view, String username)
    {
        boolean valid = false;
        int length = username.length();
        // Both length bounds are inclusive: 6 and 15 characters pass, while 5 or 16 go to the
        // length error below.
        if (length >= 6 && length <= 15)
        {
            // After lowercasing, the name may use only digits, letters, underscore, dot and
            // hyphen, must start and end with a letter or digit, and must contain at least one
            // letter. For example "player_1" passes, while "123456" (no letter) and "_abcdef"
            // (leading underscore) show the invalid-format error.
            if (!username.toLowerCase().matches("^[0-9][0-9a-z_.\\-]*[a-z][0-9a-z_.\\-]*[0-9]$|^[a-z][0-9a-z_.\\-]*[0-9a-z]$|^[0-9a-z][0-9a-z_.\\-]*[a-z]$"))
            {
                view.validator.showError(R.string.com_ixtefen_gamecenter_username_invalid);
            } else
            {
                // Offline, no server check is made and the name is accepted on the local rules
                // alone.
                if (NetworkUtils.isNetworkAvailable())
                {
                    CheckAvailabilityRequest request = new CheckAvailabilityRequest("username", username);
                    request.setCallback(view.usernameResultListener);
                    request.send();
                    view.validator.showLoading();
                }
                // True is returned as soon as the format passes, even while the server answer is
                // pending, so true only means the local rules hold.
                valid = true;
            }
        } else
        {
            view.validator.showError(R.string.com_ixtefen_gamecenter_username_length_incorrect);
        }
        return valid;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.com_ixtefen_gamecenter_activity_username;
    }

    @Override
    public final void initViews()
    {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_username);
        TextView textview = (TextView)findViewById(R.id.com_ixtefen_gamecenter_btn_submit);
        validator = (GGValidatorView)findViewById(R.id.validator_username);
        validator.setValidateListener(new UsernameValidateListener(this, textview));
        textview.setOnClickListener(new UsernameSubmitClickListener(this));
        activity.registerListener("set_username_finished", usernameChangedListener);
    }

    GGValidatorView validator;
    final GGUserNameActivity activity;
    BannerDataListener<Pair<String, String>> usernameResultListener = new UsernameCheckCallback(this);
    private EventListener usernameChangedListener = new UsernameSetListener(this);

    public GGUserNameActivity$GGUserNameView(GGUserNameActivity ggusernameactivity, Context context)
    {
        super(context);
        activity = ggusernameactivity;
    }
}
