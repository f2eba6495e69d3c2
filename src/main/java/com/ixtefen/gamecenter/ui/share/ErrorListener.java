/*
 * Forwards each outcome of the share dialog to the activity: success to onShareSuccess, cancel to
 * onShareSkipped, and error to onShareError.
 */
package com.ixtefen.gamecenter.ui.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * Hands the outcome of the Facebook share dialog to the sharing screen.
 */
final class ErrorListener implements FacebookCallback<Sharer.Result> {
    private final GFacebookShareActivity activity;

    ErrorListener(GFacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        activity.onShareSuccess();
    }

    @Override
    public void onCancel() {
        activity.onShareSkipped();
    }

    @Override
    public void onError(FacebookException error) {
        activity.onShareError();
    }
}
