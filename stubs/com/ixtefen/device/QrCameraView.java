package com.ixtefen.device;

import android.content.Context;
import android.view.View;

/**
 * Stands for the camera preview with its QR decoder, a device that the test host lacks: it shows
 * nothing and decodes nothing by itself; feed(text) hands it a decoded code, as the decoder would.
 */
public class QrCameraView extends View {
    /** Told of each decoded code. */
    public interface OnCodeListener {
        void onCode(String text);
    }

    private OnCodeListener listener;

    public QrCameraView(Context context) {
        super(context);
    }

    public void setOnCodeListener(OnCodeListener listener) {
        this.listener = listener;
    }

    /** A code as the decoder reads it from the preview. */
    public void feed(String text) {
        if (listener != null) {
            listener.onCode(text);
        }
    }
}
