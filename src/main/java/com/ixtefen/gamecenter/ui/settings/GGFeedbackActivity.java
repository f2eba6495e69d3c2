/*
 * Shows the feedback form. onCreateContent installs a FeedbackView, onCreateOptionsMenu inflates
 * the send menu, and onPrepareOptionsMenu enables send from feedbackInput's current text.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gas.R;

public class GGFeedbackActivity extends BBBaseActionActivity
{

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        FeedbackView feedbackview = new FeedbackView(this, this);
        setContentView(feedbackview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Adds the send action; onPrepareOptionsMenu updates its enabled state each time the menu
        // is prepared again.
        getMenuInflater().inflate(R.menu.option_send, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // FeedbackView assigns feedbackInput as it is made, before the menu is prepared; text made
        // only of whitespace keeps send disabled.
        menu.findItem(com.ixtefen.gas.R.id.action_send).setEnabled(feedbackInput.getText().toString().trim().length() > 0);
        return super.onPrepareOptionsMenu(menu);
    }

    EditText feedbackInput;
}
