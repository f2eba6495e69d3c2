/*
 * Screen that shows a QR code. It is opened through start, which carries the code text, a Facebook
 * callback URL and a code type as intent extras. onCreateContent reads these back into fields
 * before building a QrCodeView that receives this activity, and the options menu comes from the QR
 * code menu resource.
 */
package com.ixtefen.gamecenter.ui.findbuddies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.ixtefen.gamecenter.protocol.QRCode.QrCodeType;
import com.ixtefen.gamecenter.ui.share.GFacebookShareActivity;
import com.ixtefen.gas.R;

public class GGQRCodeActivity extends GFacebookShareActivity
{
    String qrCodeString;
    String facebookCallbackUrl;
    QrCodeType qrType;
    String extraTextOne;
    String extraTextTwo;

    /**
     * Does nothing for a null context. qrType must be non-null because its int value is what gets
     * stored, and onCreateContent reads these same three keys back.
     */
    public static void start(Context context, String qrCodeString, String facebookCallbackUrl, QrCodeType qrType)
    {
        if (context != null)
        {
            Intent intent = new Intent(context, GGQRCodeActivity.class);
            intent.putExtra("KEY_QR_CODE_STRING", qrCodeString);	// QRCodeString
            intent.putExtra("KEY_FACEBOOK_CALLBACK_URL", facebookCallbackUrl);	// FB callback
            intent.putExtra("KEY_TYPE", qrType.getValue());	// QR CodeType
            context.startActivity(intent);
        }
    }

    @Override
    protected final void onCreateContent(Bundle icicle)
    {
        super.onCreateContent(icicle);

        Intent intent = getIntent();
        // With no intent, all three fields stay null.
        if (intent != null)
        {
            qrCodeString = intent.getStringExtra("KEY_QR_CODE_STRING");
            facebookCallbackUrl = intent.getStringExtra("KEY_FACEBOOK_CALLBACK_URL");
            // A missing type extra falls back to the user QR type's value.
            qrType = QrCodeType.fromValue(intent.getIntExtra("KEY_TYPE", QrCodeType.QR_CODE_USER.getValue()));
        }

        QrCodeView view = new QrCodeView(this, this);

        setContentView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.option_qrcode, menu);
        // Adds the QR items, then defers to the base class for the return value.
        return super.onCreateOptionsMenu(menu);
    }


}
