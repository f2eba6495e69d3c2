/*
 * Opens the single-comment screen through its start helper and checks its rows, paging of replies,
 * the link back to the content page, the state for a comment that cannot be found, and finishing
 * when extras are missing. open() records the start intent on a host, launches it through the
 * fixture so that stop() destroys it, and waits until the screen's list holds the expected number
 * of rows.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ixtefen.gamecenter.ui.comment.CommentFixture.ann;
import static com.ixtefen.gamecenter.ui.comment.CommentFixture.bob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One comment with its replies, started as the notification list starts it. */
@RunWith(RobolectricTestRunner.class)
public class GGCommentActivityTest {
    private String object;
    private GGCommentActivity screen;

    @Before
    public void setUp() throws Exception {
        CommentFixture.start();
        object = CommentFixture.newObject();
    }

    @After
    public void tearDown() throws Exception {
        CommentFixture.stop();
    }

    private void open(long commentId, String url, final int rows) throws Exception {
        Activity host = CommentFixture.host();
        GGCommentActivity.startComment(host, object, commentId, url, false);
        // The screen is kept in a field so that the polling callbacks below can read its list.
        screen = CommentFixture.launch(GGCommentActivity.class, shadowOf(host).getNextStartedActivity()).get();
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.commentView.getItemCount() == rows;
            }
        });
    }

    @Test
    public void showsTheCommentWithItsRepliesAndPagesTheRest() throws Exception {
        long root = CommentFixture.post(bob, object, 0, "root");
        // Twelve replies give 12 rows at first: the root at 0, replies r0..r9 at 1..10 and a
        // "more" row at 11, so 10 replies are loaded at first. The second thread must not appear
        // on this screen.
        for (int i = 0; i < 12; i++) {
            CommentFixture.post(ann, object, root, "r" + i);
        }
        CommentFixture.post(bob, object, 0, "another thread");
        open(root, null, 12);
        assertEquals("root", screen.commentView.getComment(0).content);
        assertEquals("more", GGCommentListActivityTest.rows(screen).get(11));
        // The edit bar stays hidden on the single-comment screen.
        assertEquals(View.GONE, screen.findViewById(R.id.gm_libcomment_fl_edit_bar_container).getVisibility());

        // Loading from the "more" row at index 11 brings in the last two replies: root plus
        // r0..r11 gives 13 rows, with r11 at index 12.
        screen.onLoadMore(screen.commentView.getComment(11));

        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.commentView.getItemCount() == 13;
            }
        });
        assertEquals("r11", screen.commentView.getComment(12).content);
    }

    @Test
    public void seeOriginalOpensTheContentPage() throws Exception {
        long root = CommentFixture.post(bob, object, 0, "root");
        // Passing a URL makes the screen show the link back to the content page; with null, the
        // link is not used.
        open(root, "https://news.example/42", 1);

        View seeOriginal = screen.findViewById(R.id.gm_libcomment_tv_back_to_content);
        assertEquals(View.VISIBLE, seeOriginal.getVisibility());
        seeOriginal.performClick();

        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(GGRemoteWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/42", web.getStringExtra("url"));
    }

    @Test
    public void aDeletedCommentIsToldAsDeleted() throws Exception {
        // Adding 1000 to a fresh id asks for a comment that does not exist, so no rows load and
        // the screen must show its empty view instead.
        open(CommentFixture.post(bob, object, 0, "gone") + 1000, null, 0);

        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.gm_libcomment_tv_empty).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void missingObjectOrCommentFinishes() {
        // The same intent is reused, and each step changes one extra: a comment id of 0 finishes
        // at create, an empty object id with comment id 5 also finishes, and both present keep the
        // screen open.
        Intent intent = new Intent().putExtra("extra_object_id", object).putExtra("extra_comment_id", 0L);
        assertTrue(Robolectric.buildActivity(GGCommentActivity.class, intent).create().get().isFinishing());
        intent.putExtra("extra_object_id", "").putExtra("extra_comment_id", 5L);
        assertTrue(Robolectric.buildActivity(GGCommentActivity.class, intent).create().get().isFinishing());
        intent.putExtra("extra_object_id", object);
        assertFalse(Robolectric.buildActivity(GGCommentActivity.class, intent).create().get().isFinishing());
    }
}
