/*
 * Hosts a camera view that reports decoded QR text. Each text is checked with QrCodes.decode and,
 * if it is a valid card of any type except the login type, is handed to the home screen for
 * handling. The options menu opens the signed-in user's own card.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.ixtefen.device.QrCameraView;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.protocol.QRCode.QrCodeType;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.protocol.protobuf.QRCode.QrCodeData;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;

/**
 * The camera's view: a code of this app goes to the home screen's QR handling (extras
 * KEY_QR_CODE_ID and KEY_QR_CODE_TYPE); any other code is refused. The menu shows the user's own
 * card.
 */
final class QrCodeScanView extends BBBaseActionView implements QrCameraView.OnCodeListener {
    QrCameraView camera;

    QrCodeScanView(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        // The content view is built in code rather than from a layout, and this view listens for
        // its codes.
        camera = new QrCameraView(context);
        camera.setOnCodeListener(this);
        return camera;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_scan_qr_code);
    }

    @Override
    public void onCode(String text) {
        QrCodeData data = QrCodes.decode(text);
        // Unreadable texts and login codes are refused with an error, and the camera screen stays
        // open.
        if (data == null || data.type == QrCodeType.QR_CODE_LOGIN.getValue()) {
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_label_invalid_qr_code);
            return;
        }
        // CLEAR_TOP with SINGLE_TOP brings an existing home activity to the front and closes the
        // screens above it. It hands that activity the extras through onNewIntent instead of
        // creating a new one.
        Intent intent = new Intent(getContext(), AppRegistry.getActivityClass("home"))
                .putExtra("KEY_QR_CODE_ID", data.id.longValue()).putExtra("KEY_QR_CODE_TYPE", data.type.intValue())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finishActivity();
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_my_qr_code) {
            QrCodes.showCard(getContext(), QrCodeType.QR_CODE_USER, AppState.getInstance().getUserId());
        }
    }
}
