/*
 * Shows a QR code for a user or group, identified by codeType and codeId, and lets the user save
 * it or share it to Facebook. onCreate encodes those two values as a QrCodeData message and passes
 * the bytes through SecurityUtils.encode. From the result it builds a card URL and a callback URL.
 * showQrCode picks titles and texts for the type and renders the card URL into a bitmap through
 * subscribe; saveImage writes the same code to a file. The share dialog and its CallbackManager
 * are created in createLoader, and onActivityResult forwards results to that manager.
 */
package com.ixtefen.gxx.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.logging.core.Logger;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.rx.SimpleSubscriber;
import com.ixtefen.gxx.commons.Analytics;
import com.ixtefen.gxx.commons.gallery.GalleryUtils;
import com.ixtefen.gxx.commons.security.SecurityUtils;
import com.ixtefen.gxx.commons.widget.GGTextView;
import com.ixtefen.gxx.commons.widget.container.BaseToolbarView;
import com.ixtefen.gxx.protocol.protobuf.QRCode.QrCodeData;
import com.ixtefen.gxx.qrcode.generate.QrCodeBitmapTask;
import com.ixtefen.gxx.qrcode.generate.QrCodeFileTask;

import java.io.File;

/**
 * 二维码打开的界面
 * 二维码页面有 我的二维码界面和 群二维码界面，二者有少许不同
 */
public class QrCodeActivityBase extends BaseGarenaActivity {

  // QrCodeType value of the code to show
  int codeType;
  // id encoded into the QR code
  long codeId;
  /**
   * Both URLs embed the same encoded payload: cardUrl feeds bitmap and file generation, and
   * callbackUrl goes into the share content.
   */
  private String cardUrl;
  private String callbackUrl;
  /**
   * Set only by showQrCode for types 2 and 3; stays null for any other type.
   */
  private String shareDescription;

    // share to facebook
    private CallbackManager callbackManager = null;
    /**
     * Created in createLoader; shareToFacebook and onActivityResult both use these.
     */
    private ShareDialog shareDialog = null;

  GGTextView tipText;

  ImageView qrImageView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      // form qrcode data
    QrCodeData.Builder builder = new QrCodeData.Builder();
    // codeType and codeId must already be filled in by a subclass, since they are read here before
    // super.onCreate runs.
    builder.type = codeType;
    builder.id = codeId;
    QrCodeData parcel = builder.build();
    // Both fields come from primitives, so neither is null here; for example, type 2 with id 300
    // encodes to 5 bytes.
    byte[] bytes = parcel.encode();

    String encode = SecurityUtils.encode(bytes);
    cardUrl = "http://qrcard.example/" + encode;
    callbackUrl = "https://callback.example/share?data=" + encode;
    // Called only after both URLs exist.
    super.onCreate(savedInstanceState);
  }

    @Override
    protected BaseToolbarView createLoader(Bundle savedInstanceState) {

        long time = System.currentTimeMillis();

        // This must be the manager registered below and the one onActivityResult forwards to, or
        // share callbacks would not arrive.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Logger.debug("[GGQRCodeActivity] success to share qr code image...");
            }

            @Override
            public void onCancel() {
                Logger.debug("[GGQRCodeActivity] Cancel!! the share qr code image...");
            }

            @Override
            public void onError(FacebookException error) {
                Logger.error("[GGQRCodeActivity] Facebook sharing Error: %s", error.toString());
            }
        });

        // Logs the time spent creating the share objects.
        Logger.debug("========> Initials cost : %d ms", System.currentTimeMillis() - time);
        return new QrCodeContentView(this);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // Default title; showQrCode replaces it for group codes.
        setTitle(R.string.com_ixtefen_gamecenter_label_my_qr_code);
    }
    /**
     * Sets the title and texts for the code type and loads the QR code bitmap in the background.
     */
    protected void showQrCode() {
        // Cases match QrCodeType: 2 is the user code and 3 the group code. Other values keep the
        // default title and leave the tip text and share description unset.
        switch (codeType) {
            case 2:
                setTitle(R.string.com_ixtefen_gamecenter_label_my_qr_code);
                tipText.setText(R.string.com_ixtefen_gamecenter_prompt_my_qr_code);
                shareDescription = getString(R.string.com_ixtefen_gamecenter_label_facebook_add_me_des);
                Analytics.trackEvent(this, "me_QR_code", "view");
                break;
            case 3:
                setTitle(R.string.com_ixtefen_gamecenter_label_group_qr_code);
                tipText.setText(R.string.com_ixtefen_gamecenter_prompt_group_qr_code);
                shareDescription = getString(R.string.com_ixtefen_gamecenter_label_facebook_add_group_des);
                Analytics.trackEvent(this, "group_QR_code", "view");
                break;
        }
        // Renders cardUrl into a bitmap; the result arrives in onNext.
        subscribe(new QrCodeBitmapTask(cardUrl), new SimpleSubscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                showBitmap(bitmap);
            }

            public void showBitmap(Bitmap bitmap) {
                // Starts fully transparent, so the new bitmap fades in over 800 ms.
                qrImageView.setAlpha(0f);
                qrImageView.setImageBitmap(bitmap);
                qrImageView.animate().alpha(1f).setDuration(800).start();
            }
        });
    }
    /**
     * shareToFacebook：分享到 facebook
     */
    void shareToFacebook() {
        // Does nothing when the share dialog cannot show link content.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // The builder gets the share description, the callback URL, and the card URL with its
            // prefix swapped for one that carries the same encoded data.
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .d("http://portal.example")
                    .c(shareDescription)
                    .a(Uri.parse(callbackUrl))
                    .b(Uri.parse(cardUrl.replace("http://qrcard.example/", "http://images.example/image?type=card&data=")))
                    .build();

            shareDialog.show(linkContent);

            Analytics.trackEvent(this, "me_QR_code_FBshare", "tap");
        }
    }

      void saveImage() {
          // Writes the QR code for cardUrl to a file; a null file and an error both end in the
          // failure toast.
          subscribe(new QrCodeFileTask(cardUrl), new SimpleSubscriber<File>() {
              @Override
              public void onNext(File file) {
                  onFileSaved(file);
              }

              public void onFileSaved(File file) {
                  if (file != null) {
                      showToast(R.string.com_ixtefen_gamecenter_save_image_into_camera);
                      GalleryUtils.notifyGallery(context, file);
                  } else {
                      showToast(R.string.com_ixtefen_gamecenter_save_image_into_camera_failed);
                  }
              }

              @Override
              public void onError(Throwable e) {
                  // Runs the superclass handling first, then reports the failure to the user.
                  super.onError(e);
                  showToast(R.string.com_ixtefen_gamecenter_save_image_into_camera_failed);
              }
          });
      }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Forwards the result so the Facebook callback registered in createLoader receives the share
      // outcome.
      callbackManager.onActivityResult(requestCode, resultCode, data);
  }

    /**
     * Supplies the screen content returned by createLoader by inflating the QR code layout, which
     * holds the views the subclass binds.
     */
    private static class QrCodeContentView extends BaseToolbarView {
        public QrCodeContentView(Context context) {
            super(context);
        }

        @Override
        protected View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.com_ixtefen_gamecenter_activity_me_qrcode, null);
        }
    }
}
