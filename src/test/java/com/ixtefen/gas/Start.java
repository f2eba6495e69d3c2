/*
 * Starts the app the way the Android launcher would, against ReplacementServer. It resolves the
 * manifest's launcher activity in the app's package, sets it up and runs the main looper until
 * idle. It then prints the activity's class and every visible text in its window and in a showing
 * dialog. Last, it draws the window, with any dialog centred over a dimmed layer, into a PNG.
 * NATIVE graphics mode is what makes Robolectric draw real pixels into the bitmap.
 */
package com.ixtefen.gas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.replacement.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;

/**
 * The README's start command: starts the program as Android does (the launcher activity of the
 * manifest, the main looper run until idle) against the replacement server, prints the screen
 * that shows with the texts of its window and dialog, and saves a picture of it in
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first activity that matches the launcher intent; the test needs at least one
        // match to go on.
        Class<? extends Activity> launcherClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass).setup().get();
        // Running the looper until idle lets posted work, such as a dialog shown after start,
        // happen before the screen is read.
        ShadowLooper.idleMainLooper();

        System.out.println("Screen: " + activity.getClass().getName());
        View window = activity.getWindow().getDecorView();
        System.out.println("Window texts: " + texts(window, new StringBuilder()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is used only while it is still showing; a dismissed latest dialog is ignored.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("Dialog texts: " + texts(dialogView, new StringBuilder()));
        }

        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        window.draw(canvas);
        if (dialogView != null) {
            // Half-opaque black over the window dims it under the dialog.
            canvas.drawARGB(128, 0, 0, 0);
            // Centres the dialog: in a 1080×1920 window a dialog 800×400 is drawn at (140, 760).
            canvas.translate((window.getWidth() - dialogView.getWidth()) / 2f, (window.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File picture = new File("target/start-screen.png");
        // FileOutputStream throws if the target directory does not exist in the working directory.
        OutputStream out = new FileOutputStream(picture);
        try {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("Picture: " + picture.getAbsolutePath());
        assertNotNull(activity.getWindow());
    }

    /**
     * Walks the view tree depth first and appends the text of each shown, non-empty TextView,
     * joined with " | ". Children of groups are visited in index order.
     */
    private static StringBuilder texts(View view, StringBuilder into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.append(into.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
