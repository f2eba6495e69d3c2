/*
 * The base of the forward confirmations. Subclasses supply only the preview view, while this class
 * builds the dialog body, holds the options and routes the two buttons to one listener. Callers
 * set the options and the listener with the chained setters and then call show, which builds a
 * fresh dialog on every call.
 */
package com.ixtefen.gamecenter.ui.chat.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gas.R;

/**
 * Asks whether to send a forwarded item to the open chat: a preview of the item (and of the words
 * added to it), "Send" and "Cancel". Set up by chained calls, then shown.
 */
public abstract class ForwardDialog {
    /** Hears the answer. */
    public interface Listener {
        /**
         * Called from the Send button.
         */
        void onForward();

        /**
         * Called from the Cancel button only; a dialog dismissed any other way does not reach the
         * listener.
         */
        void onCancel();
    }

    private final Context context;
    private final String message;
    /**
     * Both flags default to true and are read only in show, so they must be set before it.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Must be set before show, since both buttons call it directly.
     */
    private Listener listener;

    protected ForwardDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    /** The view that shows the item. */
    protected abstract View createPreview(Context context);

    /** A preview of a picture, at most the screen's width. */
    static ImageView pictureView(Context context, Bitmap picture) {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        // Adjusted bounds with the screen width as the maximum scale a wide picture down while
        // keeping its aspect ratio.
        view.setMaxWidth(ScreenInfo.width);
        if (picture != null) {
            view.setImageBitmap(picture);
        } else {
            view.setImageResource(R.drawable.com_ixtefen_gamecenter_image_error);
        }
        return view;
    }

    public ForwardDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ForwardDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ForwardDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // No bottom padding, since the dialog's buttons follow the body.
        content.setPadding(Dimens.PADDING * 2, Dimens.PADDING * 2, Dimens.PADDING * 2, 0);
        content.addView(createPreview(context));
        // The added words show under the preview only when they are non-empty; TextUtils counts
        // null as empty.
        if (!TextUtils.isEmpty(message)) {
            TextView words = new TextView(context);
            words.setText(message);
            content.addView(words);
        }
        // Passing false to customView keeps the body out of a scroll view.
        MaterialDialog dialog = new MaterialDialog.Builder(context).customView(content, false)
                .negativeText(R.string.com_ixtefen_gamecenter_label_cancel).positiveText(R.string.com_ixtefen_gamecenter_label_send)
                .cancelable(cancelable).callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        listener.onForward();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        listener.onCancel();
                    }
                }).build();
        // Cancelling on an outside touch is set on the built dialog rather than through the
        // builder.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
