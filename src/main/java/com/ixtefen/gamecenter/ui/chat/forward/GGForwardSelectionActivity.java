/*
 * Hosts the forward-selection screen and decides how it is launched. The three start helpers
 * differ only in intent setup: a plain start, a start for result that sets the awaiting flag and
 * request code 12561, and a start that adds the new-task and clear-top flags. onCreateContent
 * creates the view, passes it the awaiting flag and shows it; onDestroy and onBackPressed forward
 * to that same view.
 */
package com.ixtefen.gamecenter.ui.chat.forward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGForwardSelectionActivity extends BBBaseActionActivity {

    private ForwardSelectionView contentView;

    public static void start(Context context) {
        Intent intent = new Intent(context, GGForwardSelectionActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context) {
        Intent intent = new Intent(context, GGForwardSelectionActivity.class);
        intent.putExtra("extra_result_awaiting", true);
        context.startActivityForResult(intent, 12561);
    }

    public static void startClearTop(Activity context) {
        Intent intent = new Intent(context, GGForwardSelectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        contentView = new ForwardSelectionView(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false, so the plain and clear-top starts leave the view not awaiting a
            // result.
            boolean awaitingResult = intent.getBooleanExtra("extra_result_awaiting", false);
            contentView.setAwaitingResult(awaitingResult);
        }
        setContentView(contentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // contentView is only set in onCreateContent, hence the null checks here and in
        // onBackPressed.
        if (contentView != null) {
            contentView.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (contentView != null) {
            // The view reacts first, but super.onBackPressed always runs afterwards, so back is
            // passed on to the base activity whatever the view does.
            contentView.handleBack();
        }
        super.onBackPressed();
    }
}
