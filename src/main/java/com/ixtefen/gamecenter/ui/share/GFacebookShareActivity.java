/*
 * Base activity for sharing to Facebook through the SDK's ShareDialog. onCreate builds a
 * CallbackManager and registers an ErrorListener with the dialog through it. It also records once
 * whether the package com.facebook.katana is installed and enabled. onActivityResult hands results
 * to that manager so the dialog's outcome reaches the listener. shareLink and sharePhoto build
 * share content and show the dialog. The callbacks onShareSuccess, onShareError and onShareSkipped
 * each dismiss the loading indicator and can be overridden by subclasses.
 */
package com.ixtefen.gamecenter.ui.share;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.logging.core.Logger;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gas.R;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GFacebookShareActivity extends BBBaseActionActivity
{

    public GFacebookShareActivity()
    {
    }

    public static boolean isFacebookInstalled()
    {
        boolean installed;
        try
        {
            PackageManager packagemanager = AppRegistry.getContext().getPackageManager();
            ApplicationInfo applicationinfo = packagemanager.getApplicationInfo("com.facebook.katana", 0);
            // An installed but disabled package counts as not installed; a missing package raises
            // NameNotFoundException, also treated as not installed.
            if (applicationinfo != null && applicationinfo.enabled)
            {
                installed = true;
            } else
            {
                installed = false;
            }
        }
        catch (android.content.pm.PackageManager.NameNotFoundException e)
        {
            installed = false;
        }
        return installed;
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Without this forwarding, the SDK cannot deliver the share dialog's result to the
        // callback registered in onCreate.
        callbackManager.onActivityResult(i, j, intent);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        callbackManager = com.facebook.CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new ErrorListener(this));
        // Evaluated once here; sharePhoto relies on this cached value, so installing or removing
        // the app while the activity lives goes unnoticed.
        facebookInstalled = isFacebookInstalled();
    }

    @Override
    protected final boolean isActionBarEnabled()
    {
        return true;
    }

    public void onShareError()
    {
        dismissLoading();
        ErrorReporter.getInstance().report(R.string.com_ixtefen_gamecenter_facebook_share_fail);
    }

    public void onShareSkipped()
    {
        dismissLoading();
    }

    public void onShareSuccess()
    {
        dismissLoading();
        Logger.d("Facebook sharing onComplete Success!");
    }

    public final void shareLink(String link, String title, String description, String thumbUrl)
    {
        // An empty or null link skips the share without opening any dialog.
        if (TextUtils.isEmpty(link))
        {
            onShareSkipped();
            return;
        }
        try
        {
            // An empty thumbnail URL becomes null so no image is set; any exception from parsing,
            // building or showing goes to onShareError.
            ShareLinkContent sharelinkcontent = (new com.facebook.share.model.ShareLinkContent.Builder()).setContentUrl(Uri.parse(link)).setContentTitle(title).setContentDescription(description).setImageUrl(TextUtils.isEmpty(thumbUrl) ? null : Uri.parse(thumbUrl)).build();
            shareDialog.show(sharelinkcontent);
        }
        catch (Exception exception)
        {
            onShareError();
        }
    }

    public final void sharePhoto(Uri uri, String caption)
    {
        // Photo sharing is attempted only when the app check in onCreate succeeded; otherwise it
        // counts as skipped, not as an error.
        if (!facebookInstalled)
        {
            onShareSkipped();
            return;
        }
        SharePhoto sharephoto = (new com.facebook.share.model.SharePhoto.Builder()).setImageUrl(uri).setCaption(caption).build();
        SharePhotoContent sharephotocontent = (new com.facebook.share.model.SharePhotoContent.Builder()).addPhoto(sharephoto).build();
        // Only show() is inside the try, so exceptions from building the photo content are not
        // turned into onShareError.
        try
        {
            shareDialog.show(sharephotocontent);
            return;
        }
        catch (Exception exception)
        {
            onShareError();
        }
    }

    protected CallbackManager callbackManager;
    private boolean facebookInstalled;
    public ShareDialog shareDialog;
}
