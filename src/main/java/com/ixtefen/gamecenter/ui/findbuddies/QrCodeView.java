/*
 * Fills the QR card screen from its host activity. The title and tip depend on whether the code is
 * a group code, and the image is drawn from the activity's qrCodeString. The share menu item
 * passes the activity's facebookCallbackUrl, the app name and the screen title to the activity's
 * shareLink. The lifecycle callbacks do nothing, and finishing closes the host activity.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixtefen.gamecenter.protocol.QRCode.QrCodeType;
import com.ixtefen.gamecenter.ui.base.BBBaseActivityView;
import com.ixtefen.gas.R;

/**
 * Draws the screen's QR code with its tip; the share item shares the card's link to Facebook.
 */
final class QrCodeView extends BBBaseActivityView implements MenuItem.OnMenuItemClickListener {
    /**
     * Width and height in pixels of both the encoded matrix and the bitmap.
     */
    static final int SIZE = 480;
    private final GGQRCodeActivity activity;

    QrCodeView(GGQRCodeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_qr_code;
    }

    @Override
    public void onViewCreated() {
        // Every type other than QR_CODE_GROUP, including user codes, gets the user title and tip.
        boolean group = activity.qrType == QrCodeType.QR_CODE_GROUP;
        activity.setTitle(group ? R.string.com_ixtefen_gamecenter_label_group_qr_code : R.string.com_ixtefen_gamecenter_label_my_qr_code);
        ((TextView) findViewById(R.id.tv_qr_code_tip)).setText(group
                ? R.string.com_ixtefen_gamecenter_label_qr_code_tip_group : R.string.com_ixtefen_gamecenter_label_qr_code_tip_user);
        ((ImageView) findViewById(R.id.com_ixtefen_gamecenter_iv_qr_code)).setImageBitmap(draw(activity.qrCodeString));
    }

    /** The code's black modules on white, SIZE pixels square; null for an empty text. */
    static Bitmap draw(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // QRCodeWriter scales the code, with its quiet zone, to fill the requested size, so
            // for 480 the matrix is 480 by 480 and matches the bitmap.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // This makes one setPixel call per pixel: 480 × 480 = 230,400 calls.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.action_share) {
            // Returning false lets other menu items be handled elsewhere.
            return false;
        }
        activity.shareLink(activity.facebookCallbackUrl, activity.getString(R.string.app_name),
                activity.getTitle().toString(), null);
        return true;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }
}
