/*
 * Extends QrCodeActivityBase with view binding, intent-extra reading and menu handling, and offers
 * an IntentBuilder to launch it. On creation it reads the "id" and "type" extras into codeId and
 * codeType before the base onCreate, which encodes them into the QR URLs. Each setContentView
 * overload then notifies the injection helper. The helper's callback binds the tip text and image
 * view and calls showQrCode. Menu taps go to saveImage or shareToFacebook.
 */
package com.ixtefen.gxx.qrcode;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.GGTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GGQRCodeActivity_
  extends QrCodeActivityBase
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier injectionHelper;

  public GGQRCodeActivity_()
  {
    injectionHelper = new OnViewChangedNotifier();
  }

  public static GGQRCodeActivity_.IntentBuilder intentBuilder(Context context)
  {
    return new GGQRCodeActivity_.IntentBuilder(context);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // Installs this activity's notifier for the duration of creation, so listeners registered and
    // view changes raised meanwhile go to injectionHelper; the previous notifier is restored
    // afterwards.
    OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    // Must run before super.onCreate, because the base onCreate builds the QR payload from
    // codeType and codeId; reading extras later would encode their defaults of 0.
    initialize(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int i)
  {
      return findViewById(i);
  }

  private void initialize(Bundle bundle)
  {
    // Registers on the notifier just installed by onCreate, which is injectionHelper.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  @Override
  public void setContentView(int i)
  {
    super.setContentView(i);
    // Triggers onViewChanged, so each call of any setContentView overload rebinds the views and
    // runs showQrCode again.
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, LayoutParams layoutparams)
  {
    super.setContentView(view, layoutparams);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasviews)
  {
    // Binds the two fields showQrCode dereferences; they must be set before the call below.
    tipText = (GGTextView)hasviews.internalFindViewById(R.id.tv_qr_code_tip);
    qrImageView = (ImageView)hasviews.internalFindViewById(R.id.com_ixtefen_gamecenter_iv_my_qr_code);
    showQrCode();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.option_qrcode, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuitem)
  {
    int i = menuitem.getItemId();
    // Ids come from the option_qrcode menu inflated in onCreateOptionsMenu; any other item falls
    // through to the superclass.
    if (i == R.id.action_save_to_phone)
    {
        saveImage();
        return true;
    }
    if (i == R.id.action_share_to_facebook)
    {
      shareToFacebook();
      return true;
    } else
    {
      return super.onOptionsItemSelected(menuitem);
    }
  }

  private void readIntentExtras()
  {
    // A key absent from the extras leaves the field at its previous value, which is 0 on first
    // creation.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
        if (bundle.containsKey("id"))
            codeId = bundle.getLong("id");
        if (bundle.containsKey("type"))
            codeType = bundle.getInt("type");
    }
  }

  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    readIntentExtras();
  }

  public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
  {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    @Override
    public PostActivityStarter startForResult(int i)
    {
      // Picks the most specific launcher available: support fragment, then framework fragment,
      // then an Activity context with the request code. Any other context gets a plain
      // startActivity, so no result comes back.
      if (supportFragment != null)
      {
        supportFragment.startActivityForResult(intent, i);
      } else
      if (fragment != null)
      {
        fragment.startActivityForResult(intent, i, lastOptions);
      } else
      if ((context instanceof Activity))
      {
        Activity activity = (Activity)context;
        ActivityCompat.startActivityForResult(activity, intent, i, lastOptions);
      } else
      {
        context.startActivity(intent, lastOptions);
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder setId(long l)
    {
      // These key strings must match the ones read in readIntentExtras, "id" and "type".
      return super.extra("id", l);
    }

    public IntentBuilder setType(int i)
    {
      return super.extra("type", i);
    }

    public IntentBuilder(Context context)
    {
      super(context, com.ixtefen.gxx.qrcode.GGQRCodeActivity_.class);
    }
  }
}
