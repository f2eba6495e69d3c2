/*
 * Lets the user type a web address into a dialog and passes it on only when it passes a check. It
 * accepts any http or https address, or, when a YouTube address is asked for, only addresses on
 * YouTube's hosts. ask builds and shows the dialog, and isValid holds the rule. Callers get the
 * trimmed address through Callback, and a refused entry only shows a toast.
 */
package com.ixtefen.gxx.game.forum;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.ixtefen.gas.R;

/**
 * Asks for a web address (a link, a YouTube video, a video) for a forum post. An address that is
 * not http(s), or not YouTube's when a YouTube video is asked for, is refused.
 */
public final class ForumLinkDialog {
    /** Told of the address entered. */
    public interface Callback {
        void onLink(String url);
    }

    private ForumLinkDialog() {
    }

    /**
     * Shows the dialog and returns at once. The callback runs later on the OK tap, and only for an
     * accepted address, while Cancel does nothing.
     */
    public static void ask(final Context context, int titleRes, final boolean youtube, final Callback callback) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setHint("https://");
        new AlertDialog.Builder(context).setTitle(titleRes).setView(input).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so an address with stray spaces around it is still accepted and
                        // reaches the callback without them.
                        String url = input.getText().toString().trim();
                        if (isValid(url, youtube)) {
                            callback.onLink(url);
                        } else {
                            Toast.makeText(context, R.string.com_ixtefen_gamecenter_forum_invalid_link, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    static boolean isValid(String url, boolean youtube) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        if (!("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) || host.length() == 0) {
            return false;
        }
        return !youtube || host.equals("youtu.be") || host.equals("youtube.com") || host.endsWith(".youtube.com");
    }
}
