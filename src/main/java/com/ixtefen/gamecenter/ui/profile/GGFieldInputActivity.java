/*
 * Hosts a single-field input screen. The launchers put an InputInfo into the intent under
 * KEY_DATA_INPUT_INFO, and onCreateContent reads it back and hands it to a FieldInputView. A save
 * menu item is enabled from the saveEnabled flag, and failures are reported as toasts whose text
 * depends on whether a network connection exists.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;

import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gas.R;

public class GGFieldInputActivity extends BBBaseActionActivity
{

    /**
     * When the network is available the failure is shown as a generic toast; otherwise the
     * network-error message is shown.
     */
    @Override
    protected final void showNetworkError()
    {
        int i;
        if (NetworkUtils.isNetworkAvailable())
        {
            i = R.string.com_ixtefen_gamecenter_toast_fail;
        } else
        {
            i = R.string.com_ixtefen_gamecenter_network_error;
        }
        ErrorReporter.getInstance().showToast(i);
    }

    public static void start(Context context, InputInfo inputinfo)
    {
        // A null context makes the launcher return without starting anything.
        if (context == null)
        {
            return;
        } else
        {
            Intent intent = new Intent(context, GGFieldInputActivity.class);
            intent.putExtra("KEY_DATA_INPUT_INFO", inputinfo);
            context.startActivity(intent);
            return;
        }
    }

    public static void startForResult(Activity activity, InputInfo inputinfo, int i)
    {
        if (activity == null)
        {
            return;
        } else
        {
            Intent intent = new Intent(activity, GGFieldInputActivity.class);
            intent.putExtra("KEY_DATA_INPUT_INFO", inputinfo);
            // The result comes back to the caller's onActivityResult with request code 49.
            activity.startActivityForResult(intent, 49);
            return;
        }
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        // Stays null when the intent is missing or lacks the extra, and in that case
        // FieldInputView receives null.
        InputInfo inputinfo = null;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("KEY_DATA_INPUT_INFO"))
        {
            inputinfo = (InputInfo)intent.getSerializableExtra("KEY_DATA_INPUT_INFO");
        }
        FieldInputView fieldinputview = new FieldInputView(this, this, inputinfo);
        setContentView(fieldinputview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.option_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Reads saveEnabled each time the menu is prepared, so a change to the flag shows only
        // after the menu is prepared again, for example after invalidateOptionsMenu.
        menu.findItem(com.ixtefen.gas.R.id.action_save).setEnabled(saveEnabled);
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Set false by the constructor, so save starts out disabled.
     */
    boolean saveEnabled;
    EditText inputField;

    public GGFieldInputActivity()
    {
        saveEnabled = false;
    }
}
