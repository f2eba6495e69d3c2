/*
 * Application entry point that sets up process-wide state before any activity runs. onCreate
 * stores the static context, applies the chosen locale and starts the background executor. It then
 * checks the APK signing certificate, and only a matching signature calls startOfficial.
 * startOfficial registers route names to activities and chat types, loads app state, and
 * initialises the image, social, comment and stats libraries. Depending on which process it runs
 * in, it also does main-process-only download bookkeeping or a sync-process state sync. The static
 * helpers applyLocale and restartApp depend on appContext, so they work only after onCreate has
 * run.
 */
package com.ixtefen.gamecenter.app;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;
import com.ixtefen.base.ContextHolder;
import com.ixtefen.base.SdkInitializer;
import com.ixtefen.common.Bootstrap;
import com.ixtefen.downloadfileclient.store.DownloadFileEntry;
import com.ixtefen.downloadfileclient.store.DownloadFileManager;
import com.ixtefen.gamecenter.buddies.LocaleHelper;
import com.ixtefen.gamecenter.comment.CommentCallback;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.forum.ui.GGForumActivity;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.ui.achievements.detail.GGAchievementsDetailActivity;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.stats.StatsManager;
import com.ixtefen.gamecenter.push.PushManager;
import com.ixtefen.gamecenter.share.GGShareRelayActivity;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.ui.boarding.GPLoginActivity;
import com.ixtefen.gamecenter.ui.boarding.GPSplashActivity;
import com.ixtefen.gamecenter.ui.buddy.selection.GGBuddySelectionActivity;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.comment.CMService;
import com.ixtefen.gamecenter.ui.comment.CommandHandler;
import com.ixtefen.gamecenter.ui.home.HomeTabActivity;
import com.ixtefen.gamecenter.ui.portal.GamePortalActivity;
import com.ixtefen.gxx.game.live.GGLiveActivity_;
import com.ixtefen.gamecenter.ui.profile.GGMyProfileActivity;
import com.ixtefen.gamecenter.ui.profile.GGUserProfileActivity;
import com.ixtefen.gamecenter.util.MobileGameConfig;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GarenaPlusApplication extends MultiDexApplication {

	/**
	 * Set at the start of onCreate and never cleared, so getAppContext returns null before then.
	 */
	private static MultiDexApplication appContext;
	
	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Overwrites the resource configuration's locale with the app's chosen one.
	 * onConfigurationChanged calls it again because a system configuration change brings back the
	 * device locale.
	 */
	public static void applyLocale() {
		Locale l = LocaleHelper.getLocale();
		Resources r = appContext.getResources();
		DisplayMetrics dm = r.getDisplayMetrics();
		Configuration conf = r.getConfiguration();
		conf.locale = l;
		r.updateConfiguration(conf, dm);
	}

	/**
	 * The alarm fires the splash activity 1000 ms after now, and the process then exits with
	 * status 2. The PendingIntent is held by AlarmManager, so it still fires after this process is
	 * gone.
	 */
	public static void restartApp() {
		Intent i = new Intent();
		i.setClass(appContext, GPSplashActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, i, 0);
		AlarmManager mgr = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
		System.exit(2);
	}

	
	private static final String VALID_SIGNATURE = "H7BqwSYIBgew/qLqADeWwk/fE9M=\n";
	/**
	 * Hashes each signing certificate with SHA and Base64-encodes the digest using flags 0. Those
	 * flags append a line terminator, which the constant also carries, so the strings are compared
	 * whole. Any exception, such as a missing package or algorithm, leaves the result false.
	 */
	private static boolean isValidSignature(Context context) {
		boolean validSignature = false;
		try {
			final PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES);
			for (Signature sig : packageInfo.signatures) {
				final MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(sig.toByteArray());
				final String out = Base64.encodeToString(md.digest(), 0);
				if (VALID_SIGNATURE.equals(out)) {
					validSignature = true;
					break;
				}
			}
		} catch (Exception ignored) {
		}
		return validSignature;
	}	
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first because applyLocale and the other static helpers read appContext.
		appContext = this;

		AppRegistry.init(this);
		applyLocale();
		BackgroundExecutor.getInstance().start();

        // signature check
        if (isValidSignature(this)) {
            AppIntegrity.isOfficial = true;
            startOfficial();
        } else {
            AppRegistry.ready = false;
        }
	}

	/** What an official build starts once its signature check has passed. */
	void startOfficial() {
            // Marks the registry ready before filling it. The registered names map to the
            // activities that other code opens by name.
            AppRegistry.ready = true;

            // register activities
            AppRegistry.register("restart", GPSplashActivity.class);
            AppRegistry.register("login", GPLoginActivity.class);
            AppRegistry.register("home", HomeTabActivity.class);
            AppRegistry.register("share", GGShareRelayActivity.class);
            AppRegistry.register("my_profile", GGMyProfileActivity.class);
            AppRegistry.register("user_profile", GGUserProfileActivity.class);
            AppRegistry.register("forum", GGForumActivity.class);
            AppRegistry.register("select_contact", GGBuddySelectionActivity.class);
            AppRegistry.register("achievement", GGAchievementsDetailActivity.class);
            AppRegistry.register("game_detail", GamePortalActivity.class);
            AppRegistry.register("garena_live", GGLiveActivity_.class);

            // load app state
            AppState.getInstance().load();

            // register chat types
            ChatSessionManager.getInstance().register("chat", new ChatListener(this));
            ChatSessionManager.getInstance().register("discussion", new DiscussionListener(this));
            ChatSessionManager.getInstance().register("group", new GroupListener(this));
            ChatSessionManager.getInstance().register("clan", new ClanListener(this));

            // queue startup task
            BackgroundExecutor.getInstance().execute(new StartupTask(this));

            Fresco.initialize(this);

            FacebookSdk.sdkInitialize(getApplicationContext());
            // Finds this process's name by matching its pid among the running processes. If no
            // entry matches, the name stays empty and neither the main-process nor the
            // sync-process branch runs.
            String mainProcessName = "";
            int myPid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == myPid) {
                    mainProcessName = info.processName;
                }
            } 
            ScreenInfo.processName = mainProcessName;
            if(mainProcessName.equals(ScreenInfo.mainProcess)) {
                NetworkState.getInstance();
            // DownloadFileClient
            DownloadFileManager downloadManager = DownloadFileManager.getInstance();
            Set<DownloadFileEntry> activeList = downloadManager.getActiveFiles();
            List<DownloadFileEntry> needUpdateList = new ArrayList<>();
            // Rewrites every stored active download whose networkType is not 1 as a copy with
            // networkType 1. The old entry is removed through the iterator so the set can be
            // changed while looping. For example, {A(type 0), B(type 1)} becomes {B, A'(type 1)}.
            // The set is saved only when at least one entry was replaced.
            for(Iterator<DownloadFileEntry> it = activeList.iterator(); it.hasNext();) {
                DownloadFileEntry file = it.next();
                if (file.networkType != 1) {
                    needUpdateList.add(new DownloadFileEntry(file.url, file.savePath, 1));
                    it.remove();
                }
            }
            if (!needUpdateList.isEmpty()) {
                activeList.addAll(needUpdateList);
                downloadManager.saveActiveFiles(activeList);
            }                                                   //End of DownloadFileClient Part
            } else if (ScreenInfo.processName.equals(ScreenInfo.syncProcess)) {
            // sync process
                AppState.getInstance().sync();
            }

            Bootstrap.init();
            ContextHolder.init(getApplicationContext());
            SdkInitializer.init(getApplicationContext());

            // The test flag comes from GameSession's "use_test_mobilegame" and the session key
            // from the loaded AppState. Both must be loaded first, which the earlier AppState load
            // ensures.
            MobileGameConfig.getInstance().setConfig(GameSession.getInstance().getBoolean("use_test_mobilegame", false), AppState.getInstance().getSessionKey());
            AppConfig.getInstance().setLanguage(AppState.getInstance().getLanguage());

            // save screen info for other parts of the app
            DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
            ScreenInfo.screenWidth = metrics.widthPixels;
            ScreenInfo.screenHeight = metrics.heightPixels;
            ScreenInfo.screenDensityDpi = metrics.densityDpi;
            ScreenInfo.screenDensity = metrics.density;

            // save push token
            ScreenInfo.pushToken = PushManager.getInstance().getPushId();
            int sdkVer = Build.VERSION.SDK_INT;
            ScreenInfo.deviceToken = "";
            if (!TextUtils.isEmpty(ScreenInfo.deviceToken)) {
                AppState.getInstance().setDeviceToken(ScreenInfo.deviceToken);
            }

            // picasso-okhttp
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .downloader(new OkHttpDownloader(this, 100 * 1024 * 1024)).build());

            CommentLogic.getInstance().setTestMode(false);
            // The "use_test" preference, default false, selects comment environment 1 and also
            // drives the CMService and StatsManager test switches below.
            if (Prefs.getInstance().getBoolean("use_test", false)) {
                CommentLogic.getInstance().setEnvironment(1);
            }
            CommentLogic.getInstance().register(new CommentCallback());
            CommentLogic.getInstance().register(new CMService());
            CommentLogic.getInstance().register(new CommandHandler());
            CMService.setUseTestServer(Prefs.getInstance().getBoolean("use_test", false));

            StatsManager.setTestMode(Prefs.getInstance().getBoolean("use_test", false));

            // Both listeners are field initialisers. They are built when the Application object is
            // constructed, before onCreate, so they are never null here.
            EventBus.getInstance().register("check_buddy", checkBuddyListener);
            EventBus.getInstance().register("add_buddy", addBuddyListener);
	}

	@Override
	public void onConfigurationChanged(Configuration arg0) {
		super.onConfigurationChanged(arg0);
		applyLocale();
	}

	// add buddy event listener
	BuddyUpdateListener checkBuddyListener = new CheckBuddyListener(this);
	BuddyUpdateListener addBuddyListener = new AddBuddyListener(this);
	
}
