/*
 * Calls the comment service directly, with no screen, against the server's comment service that
 * CommentFixture starts, and checks what the server keeps per object, which host each request goes
 * to, and the rules for editing, blank text, bans and notifications. Every test starts from a
 * fresh fixture with ann signed in and uses a new object id, so counts never carry over between
 * tests. tearDown clears the test-server flag before stopping. The flag is static, and if left set
 * it would send the next test's requests to the test host.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.logic.gson.GMBanRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentListRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentListResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCreateCommentRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiListRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiListResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiReadRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMNotiUserRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMObjectStatsRequest$Builder;
import com.ixtefen.android.gm.libcomment.logic.gson.GMObjectStatsResponse;
import com.ixtefen.android.gm.libcomment.logic.gson.GMTextData;
import com.ixtefen.android.gm.libcomment.logic.gson.GMUpdateCommentRequest$Builder;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixtefen.gamecenter.ui.comment.CommentFixture.ann;
import static com.ixtefen.gamecenter.ui.comment.CommentFixture.api;
import static com.ixtefen.gamecenter.ui.comment.CommentFixture.bob;
import static com.ixtefen.gamecenter.ui.comment.CommentFixture.comments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The comment service against the replacement server: hosts, state kept per object, rules. */
@RunWith(RobolectricTestRunner.class)
public class CMServiceTest {
    @Before
    public void setUp() throws Exception {
        CommentFixture.start();
    }

    @After
    public void tearDown() throws Exception {
        CMService.setUseTestServer(false);
        CommentFixture.stop();
    }

    @Test
    public void commentsRepliesAndLikesAreKeptPerObject() throws Exception {
        // A new object id per test keeps comments, likes and stats from earlier tests out of these
        // counts.
        String object = CommentFixture.newObject();
        // ann posts a top-level comment and bob replies to it. bob likes that comment, while ann's
        // like with comment id 0 goes to the object itself, which is what stats.isLiked reports
        // for ann below.
        long first = CommentFixture.post(ann, object, 0, "first");
        CommentFixture.post(bob, object, first, "a reply");
        CommentFixture.like(bob, object, first);
        CommentFixture.like(ann, object, 0);

        // The page is read as bob, so isLiked reflects bob's like on the comment; numReplies asks
        // for replies to come nested in each comment.
        GMCommentListResponse page = api.getComments(new GMCommentListRequest$Builder().uid(bob).objectId(object)
                .numReplies(5).size(20).build());
        // Only one entry, because the reply is nested under its root instead of being listed
        // beside it.
        assertEquals(1, page.comments.size());
        assertEquals("first", page.comments.get(0).data.content);
        assertEquals("ann", page.comments.get(0).username);
        assertEquals(1, page.comments.get(0).numLikes);
        assertTrue(page.comments.get(0).isLiked);
        assertEquals("a reply", page.comments.get(0).replies.get(0).data.content);
        GMObjectStatsResponse stats = api.getObjectStats(new GMObjectStatsRequest$Builder().uid(ann).objectId(object).build());
        // numComments counts top-level comments only (1), while the compound count also adds their
        // replies (1 + 1 = 2).
        assertEquals(1, stats.numComments);
        assertEquals(2, stats.numCommentsCompound);
        assertTrue(stats.isLiked);
    }

    @Test
    public void objectIdPrefixPicksTheHostAndTheTestFlagOverridesIt() throws Exception {
        // The server records request URLs in order, so indices 0, 1 and 2 below are these three
        // posts. An id with the SG prefix goes to the regional host and a plain id goes to the
        // default host; once the test flag is set, even the SG id goes to the test host.
        CommentFixture.post(ann, "SG_42_a", 0, "x");
        CommentFixture.post(ann, "plain", 0, "x");
        CMService.setUseTestServer(true);
        CommentFixture.post(ann, "SG_42_a", 0, "x");

        assertEquals("https://commentsg.app.example /api/comments/create/", comments.requests.get(0));
        assertEquals("https://comment.app.example /api/comments/create/", comments.requests.get(1));
        assertEquals("https://test.comment.app.example /api/comments/create/", comments.requests.get(2));
    }

    @Test
    public void othersCommentsCannotBeEditedAndEmptyOnesAreRefused() throws Exception {
        String object = CommentFixture.newObject();
        long id = CommentFixture.post(ann, object, 0, "mine");

        // bob editing ann's comment gets an error, and so does creating a comment of only spaces;
        // ann editing her own comment comes back with no error.
        assertNotNull(api.updateComment(new GMUpdateCommentRequest$Builder().uid(bob).objectId(object).commentId(id)
                .data(new GMTextData("hijacked")).build()).error);
        assertNotNull(api.createComment(new GMCreateCommentRequest$Builder().uid(ann).objectId(object)
                .data(new GMTextData("  ")).build()).error);
        assertNull(api.updateComment(new GMUpdateCommentRequest$Builder().uid(ann).objectId(object).commentId(id)
                .data(new GMTextData("edited")).build()).error);
    }

    @Test
    public void onlyAnAdminBansAndABannedUserCannotComment() throws Exception {
        String object = CommentFixture.newObject();
        // The builder is reused, so both banUser calls send the same request. The recovery time is
        // 60 seconds from now, counted in whole seconds since the epoch.
        GMBanRequest$Builder ban = new GMBanRequest$Builder().uid(ann).region("SG").appId(42).resourceType("comment").banUid(bob)
                .recoveryTime((int) (System.currentTimeMillis() / 1000) + 60);
        // Refused while ann is not yet an admin for region SG and app 42.
        assertNotNull(api.banUser(ban.build()).error);

        comments.addAdmin(ann, "SG", 42);
        assertNull(api.banUser(ban.build()).error);
        // Once banned, bob's create call fails with the literal error text "banned".
        assertEquals("banned", api.createComment(new GMCreateCommentRequest$Builder().uid(bob).objectId(object)
                .data(new GMTextData("hi")).build()).error);
    }

    @Test
    public void repliesNotifyTheAuthorUntilRead() throws Exception {
        String object = CommentFixture.newObject();
        long id = CommentFixture.post(ann, object, 0, "question");
        // bob's reply to ann's comment is what puts a notification in ann's list.
        CommentFixture.post(bob, object, id, "answer");

        GMNotiListResponse list = api.getNotifications("SG", new GMNotiListRequest$Builder().uid(ann).gameId(42).size(20).build());
        assertEquals(1, list.list.size());
        assertEquals(2, list.list.get(0).type);
        assertEquals("bob", list.list.get(0).data.username);
        // The unread count goes from 1 to 0 once that notification's id has been marked read.
        assertEquals(1, api.getUnreadNotiCount("SG", new GMNotiUserRequest$Builder().uid(ann).build()).count);
        api.readNotifications("SG", new GMNotiReadRequest$Builder().uid(ann).notiIds(Collections.singletonList(list.list.get(0).id)).build());
        assertEquals(0, api.getUnreadNotiCount("SG", new GMNotiUserRequest$Builder().uid(ann).build()).count);
        // Index 2, because the two posts above were requests 0 and 1. Notification calls pass
        // region SG explicitly and go to the regional host.
        assertEquals("https://commentsg.app.example /api/notifications/get/", comments.requests.get(2));
    }
}
