/*
 * Checks GGCommentListActivity under Robolectric against CommentFixture's comment server. Each
 * test first seeds comments, replies and likes through the fixture. It then starts the screen with
 * the exact intent that GGCommentListActivity.start builds and waits until the adapter holds an
 * expected number of rows. After that it compares the flattened rows, taps row views, or feeds
 * results back from the editor. setUp and tearDown wrap every test in CommentFixture.start and
 * stop, and each test gets a fresh object, so no test sees another test's comments or view counts.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentSectionUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.gson.GMCommentListRequest$Builder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixtefen.gamecenter.ui.comment.CommentFixture.ann;
import static com.ixtefen.gamecenter.ui.comment.CommentFixture.bob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment list, started as the bar and the browser start it. */
@RunWith(RobolectricTestRunner.class)
public class GGCommentListActivityTest {
    /**
     * A fresh object id for each test, so counts such as viewCount(object) and the row totals only
     * include this test's posts.
     */
    private String object;
    private GGCommentListActivity screen;

    @Before
    public void setUp() throws Exception {
        CommentFixture.start();
        object = CommentFixture.newObject();
    }

    @After
    public void tearDown() throws Exception {
        CommentFixture.stop();
    }

    /**
     * Flattens the adapter into one string per position, so a whole list layout can be checked
     * with a single assertEquals. For example, a liked top comment "old" becomes "top:old" and its
     * section header becomes "section".
     */
    static List<String> rows(BaseCommentListActivity screen) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < screen.commentList.getItemCount(); i++) {
            GMCommentUIData row = screen.commentList.getComment(i);
            // Section headers are tested first, then both kinds of more rows, so only real comment
            // rows reach row.content and row.isTop.
            rows.add(row instanceof GMCommentSectionUIData ? "section" : row instanceof GMCommentMoreUIData
                    || row instanceof GMCommentReplyMoreUIData ? "more" : (row.isTop ? "top:" : "") + row.content);
        }
        return rows;
    }

    /**
     * start only records an intent on the host. Taking it back with getNextStartedActivity means
     * the screen is launched with the extras the app itself put in, such as the editor flag.
     * Loading is asynchronous, so open blocks until the row count is exactly the expected one.
     */
    private void open(boolean editor, final int rows) throws Exception {
        Activity host = CommentFixture.host();
        GGCommentListActivity.start(host, object, editor);
        Intent intent = shadowOf(host).getNextStartedActivity();
        screen = CommentFixture.launch(GGCommentListActivity.class, intent).get();
        awaitRows(rows);
    }

    private void awaitRows(final int rows) throws Exception {
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses exact equality, so the wait only ends at that count; a list that overshoots
                // keeps it waiting.
                return screen.commentList.getItemCount() == rows;
            }
        });
    }

    /**
     * Returns the item view at that adapter position, or the child view with the given id; an id
     * of 0 returns the whole row.
     */
    private View row(int position, int id) throws Exception {
        View item = CommentFixture.item((RecyclerView) screen.findViewById(R.id.gm_libcomment_rv_comment_list), position);
        return id == 0 ? item : item.findViewById(id);
    }

    @Test
    public void showsTheMostLikedThenTheLatestCommentsWithTheirReplies() throws Exception {
        // "old" gets ann's reply and like, and "new" is posted after it. That gives 7 rows: the
        // liked section holds top:old and top:reply, and the latest section holds new, old and
        // reply, newest first, under two headers.
        long old = CommentFixture.post(bob, object, 0, "old");
        CommentFixture.post(bob, object, 0, "new");
        CommentFixture.post(ann, object, old, "reply");
        CommentFixture.like(ann, object, old);

        open(false, 7);

        assertEquals("[section, top:old, top:reply, section, new, old, reply]", rows(screen).toString());
        assertEquals("Comments", screen.getTitle().toString());
        // Opening the list once counts exactly one view of the object.
        assertEquals(1, CommentFixture.comments.viewCount(object));
    }

    @Test
    public void likeTapIsSentAndShown() throws Exception {
        final long id = CommentFixture.post(bob, object, 0, "nice");
        open(false, 1);

        // The list has a single row here, so position 0 is bob's "nice".
        row(0, R.id.gm_libcomment_iv_btn_like).performClick();

        // Polls the server as ann until the first comment reports isLiked, which shows that the
        // tap reached the server and not just the local row.
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return CommentFixture.api.getComments(new GMCommentListRequest$Builder().uid(ann).objectId(object).size(5)
                        .build()).comments.get(0).isLiked;
            }
        });
        // The like turns the single row into four, because the liked comment now also gets its own
        // section at the top.
        awaitRows(4);
        // now the most liked comment, it also heads the list
        assertEquals("[section, top:nice, section, nice]", rows(screen).toString());
        // Position 3 is the copy in the latest section; it carries the new liked state, a count of
        // 1 and the same id as the post.
        assertTrue(screen.commentList.getComment(3).isLiked);
        assertEquals(1, screen.commentList.getComment(3).likeCount);
        assertEquals(id, screen.commentList.getComment(3).id);
    }

    @Test
    public void ownCommentIsDeletedAfterConfirming() throws Exception {
        CommentFixture.post(ann, object, 0, "oops");
        CommentFixture.post(bob, object, 0, "stays");
        open(false, 2);

        // Rows are newest first, so row 0 is bob's "stays", whose delete button is gone, and row 1
        // is ann's "oops", whose delete button can be tapped.
        assertEquals(View.GONE, row(0, R.id.gm_libcomment_tv_comment_btn_delete).getVisibility());
        // The delete tap only opens a MaterialDialog; the row goes away after its positive button
        // is clicked, which brings the list down to 1.
        row(1, R.id.gm_libcomment_tv_comment_btn_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        awaitRows(1);
        assertEquals("[stays]", rows(screen).toString());
    }

    @Test
    public void moreRowsLoadTheNextCommentsAndReplies() throws Exception {
        // 21 top-level comments are posted, and the oldest, c0, gets three replies. The first page
        // holds c20 to c1 at positions 0 to 19, with a more row at 20.
        long first = CommentFixture.post(bob, object, 0, "c0");
        for (int i = 1; i <= 20; i++) {
            CommentFixture.post(bob, object, 0, "c" + i);
        }
        for (int i = 0; i < 3; i++) {
            CommentFixture.post(ann, object, first, "r" + i);
        }
        open(false, 21);
        assertEquals("more", rows(screen).get(20));

        // Loading the next page puts c0 in place of the more row, with two replies and a
        // reply-more row, giving positions 20 to 23.
        row(20, R.id.tv_comment_child_more).performClick();
        awaitRows(24);
        assertEquals("[c0, r0, r1, more]", rows(screen).subList(20, 24).toString());

        // The remaining reply r2 replaces the reply-more row, so the count stays at 24; that is
        // why the wait checks row 23's content and not the count.
        row(23, R.id.tv_comment_child_more).performClick();
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(screen).get(23).equals("r2");
            }
        });
        assertEquals("[c0, r0, r1, r2]", rows(screen).subList(20, 24).toString());
    }

    @Test
    public void openEditorExtraOpensTheEditorAndItsCommentComesBack() throws Exception {
        // With the editor flag the screen starts GGCommentEditActivity for a result as soon as it
        // opens, over an empty list.
        open(true, 0);
        Intent editor = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(GGCommentEditActivity.class.getName(), editor.getComponent().getClassName());

        // The comment is posted to the server first so the returned id is real; the screen then
        // takes it from the "extra_result" extra without reloading, and the title gains the count.
        GMCommentUIData sent = new GMCommentUIData(CommentFixture.post(ann, object, 0, "hello"), false);
        sent.content = "hello";
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("extra_result", sent));

        assertEquals("[hello]", rows(screen).toString());
        assertEquals("Comments (1)", screen.getTitle().toString());
    }

    @Test
    public void aReplyToACommentJustPostedShowsOnceUnderIt() throws Exception {
        open(true, 0);
        Intent editor = shadowOf(screen).getNextStartedActivityForResult().intent;
        long id = CommentFixture.post(ann, object, 0, "hello");
        GMCommentUIData sent = new GMCommentUIData(id, false);
        sent.content = "hello";
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("extra_result", sent));

        // The reply carries its parent id. It is delivered twice, yet it shows as one row and
        // raises the parent's replyCount to 1.
        GMCommentReplyUIData reply = new GMCommentReplyUIData(CommentFixture.post(bob, object, id, "hi"), id, false);
        reply.content = "hi";
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("extra_result", reply));
        // the same reply coming back again is not shown twice
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("extra_result", reply));

        assertEquals("[hello, hi]", rows(screen).toString());
        assertEquals(1, screen.commentList.getComment(0).replyCount);
    }

    @Test
    public void pullToRefreshShowsNewComments() throws Exception {
        CommentFixture.post(bob, object, 0, "one");
        open(false, 1);
        CommentFixture.post(bob, object, 0, "two");

        // onRefresh is called directly in place of the pull gesture; the comment posted after
        // opening appears above the older one.
        screen.onRefresh();

        awaitRows(2);
        assertEquals("[two, one]", rows(screen).toString());
    }
}
