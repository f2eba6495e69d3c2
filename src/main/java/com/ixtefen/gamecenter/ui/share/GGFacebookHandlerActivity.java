/*
 * Short-lived activity that performs one Facebook share and then closes. The static start methods
 * put the share kind into "extra_type" (0 link, 1 image URL, 2 local file) along with its data,
 * and launch this activity without animation. onCreate reads the extras, shows a loading indicator
 * and calls the inherited shareLink or sharePhoto. Each overridden outcome callback runs the base
 * handling and then closes the activity, so it lives for a single share.
 */
package com.ixtefen.gamecenter.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class GGFacebookHandlerActivity extends GFacebookShareActivity
{

    public GGFacebookHandlerActivity()
    {
    }

    public static void startShareLink(Context context, String link, String title, String description, String thumbUrl)
    {
        Intent intent = new Intent(context, GGFacebookHandlerActivity.class);
        // Together with overridePendingTransition(0, 0) below, the screen switch is not animated.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_type", 0);
        intent.putExtra("extra_link", link);
        intent.putExtra("extra_link_title", title);
        intent.putExtra("extra_link_description", description);
        intent.putExtra("extra_link_thumb_url", thumbUrl);
        context.startActivity(intent);
        // Only an Activity can override its transition, so other context types skip this step.
        if (context instanceof Activity)
        {
            ((Activity)context).overridePendingTransition(0, 0);
        }
    }

    public static void startSharePhoto(Context context, String imageUrl, String caption)
    {
        Intent intent = new Intent(context, GGFacebookHandlerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_type", 1);
        intent.putExtra("extra_image_url", imageUrl);
        intent.putExtra("extra_caption", caption);
        context.startActivity(intent);
        if (context instanceof Activity)
        {
            ((Activity)context).overridePendingTransition(0, 0);
        }
    }

    public static void startSharePhotoFile(Context context, String path)
    {
        Intent intent = new Intent(context, GGFacebookHandlerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The file path travels under the same "extra_image_url" key as an image URL; type 2 tells
        // onCreate to read it as a path. No caption is put, so that branch reads a null caption.
        intent.putExtra("extra_type", 2);
        intent.putExtra("extra_image_url", path);
        context.startActivity(intent);
        if (context instanceof Activity)
        {
            ((Activity)context).overridePendingTransition(0, 0);
        }
    }

    private void closeActivity()
    {
        finish();
        // A zero transition suppresses the closing animation, matching the animation-free start.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent == null)
        {
            closeActivity();
            return;
        }
        // The indicator stays until one of the outcome callbacks dismisses it.
        showLoading("", false);
        // A missing type reads as -1 and falls to the default branch, which closes the activity.
        switch (intent.getIntExtra("extra_type", -1))
        {
        case 0:
            shareLink(intent.getStringExtra("extra_link"), intent.getStringExtra("extra_link_title"), intent.getStringExtra("extra_link_description"), intent.getStringExtra("extra_link_thumb_url"));
            break;

        case 1:
            // The image URL is shared as a link, with the caption as title and an empty
            // description and thumbnail; shareLink turns the empty thumbnail into no image.
            shareLink(intent.getStringExtra("extra_image_url"), intent.getStringExtra("extra_caption"), "", "");
            break;

        case 2:
        {
            String path = intent.getStringExtra("extra_image_url");
            String caption = intent.getStringExtra("extra_caption");
            // The stored path becomes a file-scheme URI before sharing.
            sharePhoto(Uri.fromFile(new File(path)), caption);
            break;
        }

        default:
            closeActivity();
            break;
        }
    }

    @Override
    public final void onShareError()
    {
        // Base handling runs first, so loading is dismissed and the error reported before the
        // activity finishes.
        super.onShareError();
        closeActivity();
    }

    @Override
    public final void onShareSkipped()
    {
        super.onShareSkipped();
        closeActivity();
    }

    @Override
    public final void onShareSuccess()
    {
        super.onShareSuccess();
        closeActivity();
    }
}
