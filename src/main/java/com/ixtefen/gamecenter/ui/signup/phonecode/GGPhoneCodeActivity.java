/*
 * Activity that is opened for a result and shows a PhoneCodeView as its whole content.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.signup.base.GGSignUpBaseActivity;

public class GGPhoneCodeActivity extends GGSignUpBaseActivity {

    public static void start(Activity activity, int requestCode) {
        // A null activity starts nothing.
        if(activity!=null){
            Intent intent = new Intent(activity, GGPhoneCodeActivity.class);
            activity.startActivityForResult(intent, 17223);
        }
    }

    @Override
    protected final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(new PhoneCodeView(this));
    }
}
