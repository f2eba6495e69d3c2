/*
 * Opens the in-app browser, has its page ask for the comment bar over the JavaScript bridge, and
 * checks the bar's count, its like toggle, the buttons for writing and for the comment list, and
 * its share dialog. setUp posts two comments by bob on a new object before the page speaks. It
 * then waits until the bar's liked field is set, which shows the object's stats have loaded, and
 * every test relies on that wait.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.logic.gson.GMObjectStatsRequest$Builder;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixtefen.gamecenter.ui.comment.CommentFixture.ann;
import static com.ixtefen.gamecenter.ui.comment.CommentFixture.api;
import static com.ixtefen.gamecenter.ui.comment.CommentFixture.bob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment bar, shown by a page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class GGCommentBarTest {
    private String object;
    private GGRemoteWebActivity browser;
    private GGCommentBar bar;

    @Before
    public void setUp() throws Exception {
        CommentFixture.start();
        object = CommentFixture.newObject();
        CommentFixture.post(bob, object, 0, "one");
        CommentFixture.post(bob, object, 0, "two");
        browser = CommentFixture.browser("https://news.example/42");
        // The page's url param is the object id itself, so both the bar's object and the text it
        // shares are that id.
        CommentFixture.pageSays(browser, "{\"event\":\"show_comment_bar\",\"params\":{\"url\":\"" + object
                + "\",\"title\":\"Patch notes\"}}");
        bar = (GGCommentBar) browser.findViewById(com.ixtefen.gamecenter.R.id.comment_bar);
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // liked stays null until the stats arrive, so a non-null value means the first
                // load is done.
                return bar.liked != null;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        CommentFixture.stop();
    }

    @Test
    public void showsTheObjectsCountAndTogglesItsLike() throws Exception {
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The two top-level comments posted in setUp show as "2".
        assertEquals("2", ((TextView) bar.findViewById(R.id.gm_libcomment_tv_comment_bar_comment_count)).getText().toString());
        // ann, the signed-in user, has not liked the object yet.
        assertFalse(bar.liked);

        bar.findViewById(R.id.gm_libcomment_layout_comment_bar_btn_like).performClick();

        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.TRUE.equals(bar.liked);
            }
        });
        // Checks the server as well as the bar, so the click must have sent a like for ann on the
        // object.
        assertTrue(api.getObjectStats(new GMObjectStatsRequest$Builder().uid(ann).objectId(object).build()).isLiked);
    }

    @Test
    public void writeOpensTheEditorAndCommentsOpensTheList() {
        bar.findViewById(R.id.gm_libcomment_tv_comment_bar_edit).performClick();
        // Each getNextStartedActivity call takes one intent, so write and list are read in the
        // order of the clicks.
        Intent write = shadowOf(browser).getNextStartedActivity();
        bar.findViewById(R.id.gm_libcomment_layout_comment_bar_btn_comment).performClick();
        Intent list = shadowOf(browser).getNextStartedActivity();

        assertEquals(GGCommentListActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(object, write.getStringExtra("extra_object_id"));
        assertTrue(write.getBooleanExtra("extra_open_editor", false));
        // Both buttons start the comment list, and only the write button asks it to open the
        // editor. The default of true means this check passes only if the extra is present and
        // false.
        assertFalse(list.getBooleanExtra("extra_open_editor", true));
    }

    @Test
    public void shareSendsThePagesUrl() {
        bar.findViewById(R.id.gm_libcomment_layout_comment_bar_btn_share).performClick();

        // The share dialog lists exactly one target. Clicking its laid-out row starts a chooser,
        // and the chooser's wrapped intent carries the text.
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        assertEquals(1, items.getAdapter().getItemCount());
        CommentFixture.item(items, 0).performClick();

        Intent chooser = shadowOf(browser).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(object, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
