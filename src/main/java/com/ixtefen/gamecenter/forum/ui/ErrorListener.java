/*
 * Drives the create-clan screen. Whether Create is enabled depends on the trimmed name length and
 * on whether a request is running. Each name edit makes the activity rebuild its menu. Creating
 * runs CreateClanRequest on the io scheduler and handles the answer on the main thread. Success
 * hands the clan JSON back and finishes; failure restores the form and shows an error. While a
 * request runs, Create and Back are ignored.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.EditText;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.forum.R;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.base.BBBaseActivity;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.rx.RxSchedulers;
import com.ixtefen.gxx.game.forum.ForumViews;
import com.ixtefen.gxx.base.request.RequestContext;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The clan form of the create-clan screen: a name (2 to 30 characters) and a description. Creating
 * asks the forum service; the clan it made goes back as "create_clan_result" (RESULT_OK). Back
 * cancels.
 */
public class ErrorListener extends BBBaseActionView implements MenuItem.OnMenuItemClickListener {
    static final int MIN_NAME = 2;
    static final int MAX_NAME = 30;
    private final BBBaseActivity owner;
    EditText nameEdit;
    EditText descriptionEdit;
    /**
     * True from sending until an error arrives; it blocks a second request and Back.
     */
    private boolean creating;

    public ErrorListener(Context context, BBBaseActivity owner) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_forum_create_clan;
    }

    @Override
    public void onInit() {
        setCaption(R.string.com_ixtefen_gamecenter_forum_title_create_clan);
        nameEdit = (EditText) contentView.findViewById(R.id.edit_clan_name);
        descriptionEdit = (EditText) contentView.findViewById(R.id.edit_clan_description);
        nameEdit.addTextChangedListener(new ForumViews.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilding the menu on every edit lets the create item follow the current name
                // length.
                owner.supportInvalidateOptionsMenu();
            }
        });
    }

    public boolean isCreateEnabled() {
        // Before onInit the field is null and counts as empty. Spaces are trimmed, so "  ab "
        // counts as 2 characters and passes, while a 31-character name fails.
        int length = nameEdit == null ? 0 : nameEdit.getText().toString().trim().length();
        return !creating && length >= MIN_NAME && length <= MAX_NAME;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_create) {
            create();
            return true;
        }
        return false;
    }

    @Override
    public void onOptionsItemSelected(MenuItem menuItem) {
        // The options menu uses the same handler, so both paths create only on action_create.
        onMenuItemClick(menuItem);
    }

    private void create() {
        // Stops taps that arrive while the name is out of range or a request is running.
        if (!isCreateEnabled()) {
            return;
        }
        // Set before the request, so a second tap and Back are ignored until the answer arrives.
        creating = true;
        // The menu is rebuilt so the create item shows as disabled while the request runs.
        owner.supportInvalidateOptionsMenu();
        showLoading("", false);
        // The description is trimmed as well; the region and the session key are read at the
        // moment of sending.
        new CreateClanRequest(nameEdit.getText().toString().trim(), descriptionEdit.getText().toString().trim(),
                AppConfig.getInstance().getRegion(), AppState.getInstance().getSessionKey()).execute(RequestContext.app())
                .subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread).subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String clan) {
                        dismissLoading();
                        setResult(Activity.RESULT_OK, new Intent().putExtra("create_clan_result", clan));
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Clearing the flag re-enables Create and Back, so the user can retry with
                        // the same text.
                        creating = false;
                        owner.supportInvalidateOptionsMenu();
                        // Only the exception message "error_clan_name_taken" gets its own text;
                        // every other failure shows the general send failure.
                        ErrorReporter.getInstance().showError("error_clan_name_taken".equals(e.getMessage())
                                ? R.string.com_ixtefen_gamecenter_forum_clan_name_taken : R.string.com_ixtefen_gamecenter_forum_send_failed);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void handleBackPressed() {
        // Back during a request does nothing.
        if (!creating) {
            setResult(Activity.RESULT_CANCELED);
            finishActivity();
        }
    }
}
