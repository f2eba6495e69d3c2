/*
 * Shows a timed advertisement screen before the app continues with an intent supplied by the
 * caller. launch packs the banner image URL, link, title, subtitle, duration and that intent into
 * extras, and onInit reads them back. onInit then fills the banner and text views and records when
 * the ad was shown. It posts a delayed message carrying the original intent to a DelayHandler. The
 * skip and link click listeners receive the same handler and original intent, so a timeout, a skip
 * and a link tap all share them.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.toolbox.NetworkImageView;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.control.GGAutoFitTextView;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gas.R;

public class GGAdvertisementActivity extends BBBaseActionActivity {
    private static final String KEY_DURATION = "KEY_DURATION";

    private static final String KEY_LINK = "KEY_LINK";

    private static final String KEY_ORIGINAL_INTENT = "KEY_ORIGINAL_INTENT";

    private static final String KEY_TITLE = "KEY_TITLE";

    private static final String KEY_SUBTITLE = "KEY_SUBTITLE";

    private static final String KEY_ADV_BANNER_IMAGE_URL = "KEY_ADV_BANNER_IMAGE_URL";

    /**
     * Does nothing when ctx is null. The duration is in seconds, because onInit multiplies it by
     * 1000 before scheduling.
     */
    public static void launch(final Context ctx, final Intent originalIntent, final String imageUrl,
            final String link, final String title, final String subTitle, final int duration) {

        if (ctx != null) {
            final Intent intent = new Intent(ctx, GGAdvertisementActivity.class);
            intent.putExtra(GGAdvertisementActivity.KEY_ORIGINAL_INTENT, originalIntent);
            intent.putExtra(KEY_ADV_BANNER_IMAGE_URL, imageUrl);
            intent.putExtra(KEY_LINK, link);
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(KEY_SUBTITLE, subTitle);
            intent.putExtra(KEY_DURATION, duration);

            ctx.startActivity(intent);
        }
    }

    @Override
    protected final void onInit(final Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        final Intent data = getIntent();
        final String imageUrl = data.getStringExtra(GGAdvertisementActivity.KEY_ADV_BANNER_IMAGE_URL);
        final String title = data.getStringExtra(GGAdvertisementActivity.KEY_TITLE);
        final String subTitle = data.getStringExtra(GGAdvertisementActivity.KEY_SUBTITLE);
        final String link = data.getStringExtra(GGAdvertisementActivity.KEY_LINK);
        final Intent originalIntent = (Intent) data.getParcelableExtra(GGAdvertisementActivity.KEY_ORIGINAL_INTENT);
        // Falls back to 3 seconds only when the extra is absent. launch always puts this extra, so
        // the default applies only when the activity is started some other way.
        final int duration = data.getIntExtra(GGAdvertisementActivity.KEY_DURATION, 3);

        setContentView(R.layout.com_ixtefen_gamecenter_advertisement);
        final NetworkImageView ivBanner = (NetworkImageView) findViewById(R.id.com_ixtefen_gamecenter_iv_advertisement);
        ivBanner.setImageUrl(imageUrl, com.ixtefen.gamecenter.buddies.ImageLoader.getInstance().getImageLoader());

        final DelayHandler handler = new DelayHandler(this);
        final Message msg = handler.obtainMessage();
        // The original intent rides on the message, so the handler receives it when the delay ends
        // without keeping a reference to this activity's fields.
        msg.obj = originalIntent;

        findViewById(R.id.com_ixtefen_gamecenter_btn_skip).setOnClickListener(
                new SkipClickListener(this, handler, originalIntent));
        // The link area gets a click listener only for a non-null, non-empty link. Otherwise
        // tapping it does nothing.
        if (!TextUtils.isEmpty(link)) {
            findViewById(R.id.com_ixtefen_gamecenter_link_area).setOnClickListener(
                    new LinkClickListener(this, handler, link, originalIntent));
        }

        final GGAutoFitTextView tvTitle = (GGAutoFitTextView) findViewById(R.id.com_ixtefen_gamecenter_tv_advertisement_title);
        final GGAutoFitTextView tvSubtitle = (GGAutoFitTextView) findViewById(R.id.com_ixtefen_gamecenter_tv_advertisement_subtitle);
        tvTitle.setText(title);
        tvSubtitle.setText(subTitle);

        // Record the timestamp.
        final long lastTime = AppConfig.getInstance().getCurrentTime();
        // Uses AppConfig's current time rather than the system clock, so readers of this
        // preference must compare it on the same time base.
        Prefs.getInstance().putLong("pref_advertisement_last_shown_time", lastTime);

        // The delay is in milliseconds; for example, a duration of 5 gives 5000 ms. A duration of
        // 0 delivers the message as soon as the queue allows.
        handler.sendMessageDelayed(msg, duration * 1000);
        EventTracker.trackEvent(this, "ads", "view");
    }
}
