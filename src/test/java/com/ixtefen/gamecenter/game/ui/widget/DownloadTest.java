/*
 * Tests getting a game through the detail screen's download button and the download client's
 * broadcast receiver. `open` first loads the game into the game database, then opens the detail
 * screen and waits until its button is visible. The system download is faked through the shadow
 * DownloadManager: the test writes the file and sets the status, then watches the button move from
 * downloading (1) to finished (2). An installed package, registered on the shadow PackageManager,
 * makes the button offer Update or Open (4). The last test hands `DownloadReceiver` finished and
 * failed broadcasts directly.
 */
package com.ixtefen.gamecenter.game.ui.widget;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.downloadfileclient.core.DownloadFiles;
import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.receiver.DownloadReceiver;
import com.ixtefen.gamecenter.game.ui.detail.GameDetailActivity;
import com.ixtefen.gamecenter.ui.home.GGGamesTabFragment;
import com.ixtefen.gas.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.ixtefen.gamecenter.Contacts.find;
import static com.ixtefen.gamecenter.game.GameFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Getting a game: the system download of its package, the installer, opening and updating it; the download client's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The test application, which holds the system services and shadows used below.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    private DownloadButton open(long gameId) throws Exception {
        // the game's details are in the game database, as the game lists leave them
        final boolean[] loaded = new boolean[1];
        // The one-element array lets the anonymous listener set a flag; it is set even when an
        // error is passed, so the wait ends once the load has finished, whatever its result.
        new GameInfo(gameId).load(new DataListener() {
            @Override
            public void onDataLoaded(Object data, ErrorEvent error) {
                loaded[0] = true;
            }
        });
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded[0];
            }
        });
        Activity host = GameFixture.host();
        GameDetailActivity.start(host, gameId);
        final GameDetailActivity detail = GameFixture.openStarted(host, GameDetailActivity.class);
        final DownloadButton button = find(detail, DownloadButton.class);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A visibility of 0 is `View.VISIBLE`; a negative state means the button has not
                // yet worked out where the game stands.
                return button.gameInfo != null && button.getState() >= 0 && button.getVisibility() == 0;
            }
        });
        return button;
    }

    /**
     * Polls, because the button changes state from background work and download status checks.
     */
    private static void waitForState(final DownloadButton button, final int state) throws Exception {
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return button.getState() == state;
            }
        });
    }

    @Test
    public void installDownloadsThePackageAndTheFinishedOneGoesToTheInstaller() throws Exception {
        final DownloadButton button = open(1002);
        assertEquals("Install", text(button, R.id.title));

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // the test host numbers downloads from 0, the system from 1: an earlier download takes 0
        manager.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/earlier")));
        // A download is enqueued first so the game's download id is not 0.
        button.performClick();
        // not on Wi-Fi: the user is asked first
        MaterialDialog question = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Accepting the question starts the download on mobile data.
        question.getActionButton(DialogAction.POSITIVE).performClick();
        waitForState(button, 1);
        // The download id stored on the game is used to look up the exact request the button made.
        DownloadManager.Request request = shadowOf(manager).getRequest(button.gameInfo.getDownloadId());
        assertEquals(Uri.parse("https://download.gamecenter.example/games/1002.apk"), shadowOf(request).getUri());
        assertEquals("Reef Racers", shadowOf(request).getTitle());

        // The fake download writes nothing, so a one-byte file is written at the request's
        // destination before it is marked successful; the button then reaches state 2.
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[] {1});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitForState(button, 2);
        // The finished state still reads "Install", because the next click hands the file to the
        // installer.
        assertEquals("Install", text(button, R.id.title));

        button.performClick();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The package is passed as a content URI and not as a file path.
        assertEquals("content", installer.getData().getScheme());
    }

    @Test
    public void aListedGameOffersItsInstallOnTheFirstOpeningAndItsFinishedDownloadGoesToTheInstaller() throws Exception {
        // the games tab lists the server's games; the detail opens for the first time
        final FragmentActivity home = GameFixture.open(FragmentActivity.class, GameFixture.intent(FragmentActivity.class));
        // `commitNow` adds the games tab synchronously, so its list exists before the wait begins.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GGGamesTabFragment()).commitNow();
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(home, RecyclerView.class).getAdapter().getItemCount() == 3;
            }
        });
        GameDetailActivity.start(home, 1002);
        GameDetailActivity detail = GameFixture.openStarted(home, GameDetailActivity.class);
        GameFixture.untilText(detail.getWindow().getDecorView(), R.id.game_description, "Reef Racers is a game of the game center.");
        DownloadButton button = find(detail, DownloadButton.class);
        // This game was not loaded before, so the button must become visible once the listed
        // game's details have loaded.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Install", text(button, R.id.title));

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // As in the first test, this earlier download keeps the game's download id off 0.
        manager.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/earlier")));
        button.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForState(button, 1);
        DownloadManager.Request request = shadowOf(manager).getRequest(button.gameInfo.getDownloadId());
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[] {1});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Here completion is signalled by the system's download-complete broadcast; idling the
        // main looper lets it be delivered, and that path starts the installer.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, button.gameInfo.getDownloadId()));
        ShadowLooper.idleMainLooper();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void anInstalledGameOpensAndAnOlderOneOffersTheUpdate() throws Exception {
        // A package at version 1 with a launcher activity makes the game count as installed and
        // lets the app find its launch intent.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game1001";
        installed.versionCode = 1;
        shadowOf(app.getPackageManager()).installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = installed.packageName;
        launcher.activityInfo.name = "com.example.game1001.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed.packageName), launcher);
        // The server's version 2 is newer than the installed 1, so the button offers Update.
        GameFixture.games.game(1001).version = 2;
        DownloadButton button = open(1001);
        assertEquals("Update", text(button, R.id.title));

        // With the server back at the installed version, the game is reloaded and a package change
        // is posted, so the button works out its state again and reaches 4.
        GameFixture.games.game(1001).version = 1;
        button.gameInfo.load(new DataListener() {
            @Override
            public void onDataLoaded(Object data, ErrorEvent error) {
                EventBus.getInstance().post("package_changed", null);
            }
        });
        waitForState(button, 4);
        assertEquals("Open", text(button, R.id.title));
        button.performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The click launches the installed package's launcher activity.
        assertEquals("com.example.game1001", game.getComponent().getPackageName());
    }

    @Test
    public void theDownloadClientsFinishedPackageIsCheckedBeforeTheInstallerAndAFailureIsTold() throws Exception {
        String url = "https://download.gamecenter.example/games/9.apk";
        // Type 1 with `is_foreground` is what the receiver handles as a finished download of this
        // url shown to the user.
        Intent finished = new Intent("com.ixtefen.downloadfileclient.download.broadcast").putExtra("url", url)
                .putExtra("title", "Nine").putExtra("type", 1).putExtra("is_foreground", true);
        File file = DownloadFiles.getFile(url);
        file.getParentFile().mkdirs();
        // Three arbitrary bytes are not a package, so the receiver starts no installer.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        new DownloadReceiver().onReceive(app, finished);
        assertNull("not a package: no installer", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The relative path depends on the working directory; with the build's packaged resources
        // in place of the file, the receiver accepts it and starts the installer.
        Files.copy(Paths.get("target/aapt/resources.ap_"), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        new DownloadReceiver().onReceive(app, finished);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content", installer.getData().getScheme());
        // The read grant lets the installer open the content URI.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Type 8 is the failure case; its toast is posted, so the main looper is idled before the
        // toast is read.
        new DownloadReceiver().onReceive(app, new Intent(finished).putExtra("type", 8));
        ShadowLooper.idleMainLooper();
        assertEquals("Nine could not be downloaded.", ShadowToast.getTextOfLatestToast());
    }
}
