/*
 * Runs under Robolectric and checks the comment list: which holder each view type gets, merging a
 * loaded page in place of a more row, removing a root comment with its replies, and the shortened
 * count text. Rows are compared through contents, which lists each row's text, or more for a more
 * row, as one string.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.GMCommentListView;
import com.ixtefen.android.gm.libcomment.util.CommentCountFormatter;
import com.ixtefen.gamecenter.ui.comment.CMNotificationMoreHolder;
import com.ixtefen.gamecenter.ui.comment.NotificationListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The comment list's rows: holders per row type, page merges, removal; the count format. */
@RunWith(RobolectricTestRunner.class)
public class GMCommentsAdapterTest {
    private FrameLayout parent;

    @Before
    public void setUp() {
        // A view parent inside a real, set-up activity gives onCreateViewHolder a working context.
        parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Builds a plain comment row with the given id and text.
     */
    private static GMCommentUIData comment(long id, String text) {
        GMCommentUIData row = new GMCommentUIData(id, false);
        row.content = text;
        return row;
    }

    private static String contents(GMCommentListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getItemCount(); i++) {
            // A more row shows as more, so one left behind is visible in the expected string.
            rows.add(list.getComment(i) instanceof GMCommentMoreUIData ? "more" : list.getComment(i).content);
        }
        return rows.toString();
    }

    @Test
    public void moreRowsGetTheirOwnHolders() {
        GMCommentsAdapter adapter = new GMCommentsAdapter();

        // View types 1 and 7 of the comment adapter and 2 of the notification adapter each get
        // their own more holder.
        assertTrue(adapter.onCreateViewHolder(parent, 1) instanceof GMCommentMoreHolder);
        assertTrue(adapter.onCreateViewHolder(parent, 7) instanceof GMCommentReplyMoreHolder);
        assertTrue(new NotificationListAdapter().onCreateViewHolder(parent, 2) instanceof CMNotificationMoreHolder);
    }

    @Test
    public void aPageMergedAtTheMoreRowKeepsTheRepliesBelowIt() {
        GMCommentListView list = new GMCommentListView(parent.getContext());
        GMCommentReplyUIData reply = new GMCommentReplyUIData(4, 3, false);
        reply.content = "reply to c3";
        list.setData(new ArrayList<GMCommentUIData>(Arrays.asList(comment(1, "c1"), new GMCommentMoreUIData(0, false),
                comment(3, "c3"), reply)));

        // Loading for the more row built with 0 replaces that row with c2, and c3 and its reply
        // stay after it in order.
        list.setReplies(0, Arrays.asList(comment(2, "c2")), false);

        assertEquals("[c1, c2, c3, reply to c3]", contents(list));
    }

    @Test
    public void removeTakesARootWithItsRepliesAndRefreshKeepsRows() {
        GMCommentListView list = new GMCommentListView(parent.getContext());
        GMCommentUIData keep = comment(5, "c5");
        list.setData(new ArrayList<GMCommentUIData>(Arrays.asList(comment(1, "c1"), new GMCommentReplyUIData(2, 1, false), keep)));

        // refreshComment on an existing row must leave the rows unchanged before the removal.
        list.refreshComment(keep);
        // Removing id 1 takes c1 and the reply built with 1 as its second argument, so two rows go
        // and only c5 stays.
        assertEquals(2, list.removeComment(1));

        assertEquals("[c5]", contents(list));
    }

    @Test
    public void countsAreShortened() {
        assertEquals("999", CommentCountFormatter.format(999));
        // 1250 shows one decimal with K, 2000000 shows 2M with no trailing .0, and 999 stays
        // plain.
        assertEquals("1.2K", CommentCountFormatter.format(1250));
        assertEquals("2M", CommentCountFormatter.format(2000000));
    }
}
