/*
 * Decides whether to offer an update by comparing an UpdateInfo's version code with
 * LoginRequest.CLIENT_VERSION and its minimum SDK with the device's. When the update applies, it
 * shows a dialog whose positive button opens the download address. notifyUpdate posts the info on
 * the event bus for other screens.
 */
package com.ixtefen.gamecenter.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.ixtefen.gamecenter.data.model.UpdateInfo;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gas.R;

/**
 * Offers the app update that the server announced.
 */
public final class UpdateHelper {
    private UpdateHelper() {
    }

    /** Whether the update is newer than this version and runs on this device. */
    static boolean isNewer(UpdateInfo info) {
        // Both conditions must hold. For example, with CLIENT_VERSION 40 on an API 21 device,
        // versionCode 41 with minSdkVersion 16 is newer, while versionCode 40 is not.
        return info != null && info.minSdkVersion <= Build.VERSION.SDK_INT && info.versionCode > LoginRequest.CLIENT_VERSION;
    }

    /** Shows the update prompt when an update applies; returns whether it showed. */
    public static boolean promptUpdate(final Activity activity, final UpdateInfo info) {
        // A null or inapplicable update returns false with no dialog shown.
        if (!isNewer(info)) {
            return false;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.com_ixtefen_gamecenter_label_new_update)
                .setPositiveButton(R.string.com_ixtefen_gamecenter_label_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download URL is opened with ACTION_VIEW, so whichever app handles
                        // the address takes over.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
                    }
                }).setNegativeButton(R.string.com_ixtefen_gamecenter_label_later, null).show();
        return true;
    }

    /** Whether this app is at least the offered version. */
    public static boolean isLatest(Context context, int versionCode) {
        // Equal versions count as latest, which matches the strict greater-than in isNewer.
        return versionCode <= LoginRequest.CLIENT_VERSION;
    }

    /** Tells the screens of the new version ("app_new_version_notification"). */
    public static void notifyUpdate(Context context, UpdateInfo info) {
        EventBus.getInstance().post("app_new_version_notification", info);
    }
}
