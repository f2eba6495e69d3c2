/*
 * Requests a captcha of the given type from the account server and shows its base64 PNG. The
 * returned key is kept for the submit. Tapping the image requests a new one. OK returns the key
 * and the trimmed text as result extras, and also puts them into the activity's extra bundle,
 * creating one if there is none.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.account.AccountHttpRequest;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * The captcha: a picture of text from the account server (a tap gets another); the typed text
 * goes back with the captcha's key ("captcha_key", "captcha_text") and the form ("extra_bundle").
 */
final class CaptchaView extends BBBaseActionView implements View.OnClickListener, BannerDataListener<JsonObject> {
    private final GGCaptchaActivity activity;
    private final int captchaType;
    private ImageView image;
    private EditText input;
    /**
     * Null until the first captcha arrives. Each reload replaces it, so the key always matches the
     * picture shown last.
     */
    private String key;

    CaptchaView(GGCaptchaActivity activity, Context context, int captchaType) {
        super(context);
        this.activity = activity;
        this.captchaType = captchaType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_captcha;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_captcha);
        image = (ImageView) findViewById(R.id.com_ixtefen_gamecenter_img_captcha);
        input = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_captcha);
        image.setOnClickListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_btn_ok).setOnClickListener(this);
        load();
    }

    private void load() {
        new AccountHttpRequest("captcha").put("type", String.valueOf(captchaType)).send(this);
    }

    @Override
    public void setData(JsonObject captcha) {
        key = captcha.get("key").getAsString();
        // The image arrives as a base64 string and is decoded to bytes, then to a bitmap.
        byte[] png = Base64.decode(captcha.get("image").getAsString(), Base64.DEFAULT);
        image.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    @Override
    public void onError(ErrorEvent error) {
        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
    }

    @Override
    public void onClick(View view) {
        if (view == image) {
            load();
            return;
        }
        String text = input.getText().toString().trim();
        // OK does nothing until a captcha has loaded, or while the trimmed text is empty.
        if (key == null || text.length() == 0) {
            return;
        }
        Bundle form = activity.extraBundle == null ? new Bundle() : activity.extraBundle;
        form.putString("captcha_key", key);
        form.putString("captcha_text", text);
        // The key and text go out both as top-level extras and inside the form bundle, so the
        // caller can read either.
        setResult(Activity.RESULT_OK, new Intent().putExtra("captcha_key", key).putExtra("captcha_text", text)
                .putExtra("extra_bundle", form));
        finishActivity();
    }
}
