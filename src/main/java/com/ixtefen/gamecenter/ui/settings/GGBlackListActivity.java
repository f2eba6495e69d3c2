/*
 * Opens the blacklist screen. start launches it with no extras, and onCreateContent shows a
 * BlackListView after the base setup.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

import java.util.ArrayList;

public class GGBlackListActivity extends BBBaseActionActivity
{

    public static void start(Context context)
    {
        // A null context makes start return without launching.
        if (context == null)
        {
            return;
        } else
        {
            context.startActivity(new Intent(context, GGBlackListActivity.class));
            return;
        }
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        Intent intent = getIntent();
        // Reads integer ids from KEY_USER_ID_LIST and widens each to a Long, so 42 becomes 42L; a
        // missing intent or missing extra leaves the list empty.
        ArrayList<Long> arraylist = new ArrayList<Long>();
        if (intent != null)
        {
        	ArrayList<Integer> integerArrayListExtra = intent.getIntegerArrayListExtra("KEY_USER_ID_LIST");
            if (integerArrayListExtra != null)
            {
            	for(int i=0; i<integerArrayListExtra.size(); i++){
            		try
                    {
                		arraylist.add(Long.valueOf(integerArrayListExtra.get(i).longValue()));
                    }
                    catch(NumberFormatException e) {
                    	// Logs the error and moves on to the next element instead of ending the
                    	// loop.
                    	Logger.error(e);
                    }
            	}
            }
        }
        BlackListView blacklistview = new BlackListView(this);
        setContentView(blacklistview);
    }
}
