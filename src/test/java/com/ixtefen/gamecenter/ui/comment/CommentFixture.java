package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;

import com.ixtefen.android.gm.libcomment.logic.CommentLogic;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCreateCommentRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMLikeRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMTextData;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.comment.CommentCallback;
import com.ixtefen.replacement.CommentService;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The comment tests' world: the replacement server, "ann" signed in, the comment library joined as the app joins it. */
public final class CommentFixture {
    public static ReplacementServer server;
    public static CommentService comments;
    public static long ann;
    public static long bob;
    public static final CMService api = new CMService();
    private static int objects;

    private CommentFixture() {
    }

    public static void start() throws Exception {
        AppRegistry.init(RuntimeEnvironment.getApplication());
        server = ReplacementServer.start();
        comments = CommentService.of(server);
        ann = server.addAccount("ann", "pw-ann-1").userId;
        bob = server.addAccount("bob", "pw-bob-1").userId;
        Integer[] key = new Integer[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = i;
        }
        AppState.getInstance().setSession("ann", ann, key, null);
        AppState.getInstance().setRegion("SG");
        CMService.setUseTestServer(false);
        // as GarenaPlusApplication does
        CommentLogic.getInstance().setTestMode(false);
        CommentLogic.getInstance().register(new CommentCallback());
        CommentLogic.getInstance().register(api);
        CommentLogic.getInstance().register(new CommandHandler());
    }

    public static void stop() throws Exception {
        Await.backgroundIdleAndDisconnected();
        server.stop();
    }

    /** A fresh object of game 42 in region SG (the library remembers lists per object). */
    public static String newObject() {
        return "SG_42_news" + (++objects) + "x" + System.nanoTime();
    }

    /** A comment (rootId 0) or reply posted by a user, as the server now has it. */
    public static long post(long uid, String objectId, long rootId, String text) throws Exception {
        return api.createComment(new GMCreateCommentRequest$Builder().uid(uid).objectId(objectId).parentCommentId(rootId)
                .data(new GMTextData(text)).build()).commentId;
    }

    public static void like(long uid, String objectId, long commentId) throws Exception {
        api.like(new GMLikeRequest$Builder().uid(uid).objectId(objectId).commentId(commentId).build());
    }

    /** A screen of the app to start others from, as the program's screens do. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        Await.until(condition);
    }
}
