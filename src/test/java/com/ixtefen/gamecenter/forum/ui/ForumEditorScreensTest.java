/*
 * Robolectric tests for the forum post editor, its dark variant and the create-clan form, all run
 * against ForumFixture's server with "ann" signed in. Each test fills in fields and checks the
 * submit action's enabled state. It then submits and waits with awaitFinish or awaitToast, because
 * the forum service answers asynchronously. Accepted submissions are checked through the result
 * intent recorded by the activity's shadow and through the thread or clan the service stored.
 * Refused ones must leave the screen open with an error toast.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.forum.R;
import com.ixtefen.gxx.game.forum.edit.ForumEditorView;
import com.ixtefen.replacement.ForumService;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post editors and the clan form that the forum page opens. */
@RunWith(RobolectricTestRunner.class)
public class ForumEditorScreensTest {
    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server and sign-in, so threads and clans from one test never
        // reach another.
        ForumFixture.start();
    }

    @After
    public void tearDown() throws Exception {
        ForumFixture.stop();
    }

    private static MenuItem menuItem(Activity screen, int id) {
        // Idling first runs main-thread work queued by the last edit before the toolbar item is
        // looked up. The enabled checks depend on that ordering.
        ShadowLooper.idleMainLooper();
        return Contacts.find(screen, Toolbar.class).getMenu().findItem(id);
    }

    /**
     * A screen finishing is the sign that the service accepted the submission; it happens
     * asynchronously, so it is polled.
     */
    private static void awaitFinish(final Activity screen) throws Exception {
        ForumFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /**
     * Only the latest toast is compared, and the wait ends once it carries this exact text.
     */
    private static void awaitToast(final String text) throws Exception {
        ForumFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void postWithAnImageIsSavedAsAThreadAndReturned() throws Exception {
        GGForumPostActivity post = ForumFixture.open(GGForumPostActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GGForumPostActivity.class).putExtra("forum_id", 7L).putExtra("reply_content", "quote"));
        // An empty form keeps posting disabled. A title alone is not enough; title and content
        // together enable it.
        assertFalse(menuItem(post, R.id.action_post).isEnabled());

        ((EditText) post.findViewById(R.id.edit_title)).setText("Patch notes");
        assertFalse(menuItem(post, R.id.action_post).isEnabled());
        ((ForumEditorView) post.findViewById(R.id.editor_view)).setContent("New heroes");
        assertTrue(menuItem(post, R.id.action_post).isEnabled());
        post.findViewById(R.id.btn_add_image).performClick();
        // The button starts the image picker for a result. The test answers it with the fixture's
        // picker intent holding one freshly written image.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                ForumFixture.picked(ForumFixture.image()));

        Contacts.clickMenu(post, R.id.action_post);
        awaitFinish(post);

        ShadowActivity result = shadowOf(post);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // reply_content from the opening intent is handed back unchanged in the result.
        assertEquals("quote", result.getResultIntent().getStringExtra("reply_content"));
        JsonObject saved = new JsonParser().parse(result.getResultIntent().getStringExtra("post_result")).getAsJsonObject();
        // The thread id parsed from post_result finds the stored thread, which must carry the
        // forum id, title and content that were typed.
        ForumService.ForumThread thread = ForumFixture.forum.thread(saved.get("thread_id").getAsInt());
        assertEquals(7, thread.forumId);
        assertEquals("Patch notes", thread.title);
        assertEquals("New heroes", thread.content);
        // post_data is exactly the attachments string the service stored, and that string marks
        // the picked file as an image.
        assertEquals(thread.attachments, result.getResultIntent().getStringExtra("post_data"));
        assertTrue(thread.attachments.contains("\"type\":\"image\""));
    }

    @Test
    public void darkEditorPostsFromItsButtonAndStaysWhenRefused() throws Exception {
        // no forum named: the forum service refuses the thread
        GGForumPostDarkActivity post = ForumFixture.open(GGForumPostDarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GGForumPostDarkActivity.class));
        ((EditText) post.findViewById(R.id.edit_title)).setText("Hi");
        ((ForumEditorView) post.findViewById(R.id.editor_view)).setContent("there");

        // The dark editor submits from its own button rather than a toolbar menu item.
        post.findViewById(R.id.btn_post).performClick();

        awaitToast(post.getString(R.string.com_ixtefen_gamecenter_forum_send_failed));
        // On refusal the editor shows the send-failed toast, stays open and re-enables its button
        // so the user can post again.
        assertFalse(post.isFinishing());
        assertTrue(post.findViewById(R.id.btn_post).isEnabled());
    }

    @Test
    public void clanIsCreatedOnceByName() throws Exception {
        GGCreateClanActivity form = ForumFixture.open(GGCreateClanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GGCreateClanActivity.class));
        EditText name = (EditText) form.findViewById(R.id.edit_clan_name);
        // A one-letter name keeps create disabled, while "Aces" enables it.
        name.setText("A");
        assertFalse(menuItem(form, R.id.action_create).isEnabled());
        name.setText("Aces");
        assertTrue(menuItem(form, R.id.action_create).isEnabled());

        Contacts.clickMenu(form, R.id.action_create);
        awaitFinish(form);

        JsonObject clan = new JsonParser().parse(shadowOf(form).getResultIntent().getStringExtra("create_clan_result")).getAsJsonObject();
        assertEquals("Aces", clan.get("name").getAsString());
        // lord_id is ann's user id from the fixture, so the signed-in user leads the new clan.
        assertEquals(ForumFixture.ann, clan.get("lord_id").getAsLong());

        GGCreateClanActivity again = ForumFixture.open(GGCreateClanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GGCreateClanActivity.class));
        ((EditText) again.findViewById(R.id.edit_clan_name)).setText("aces");
        Contacts.clickMenu(again, R.id.action_create);
        // "aces" differs from "Aces" only in case, yet it is refused as taken and the service
        // still holds one clan.
        awaitToast(again.getString(R.string.com_ixtefen_gamecenter_forum_clan_name_taken));
        assertEquals(1, ForumFixture.forum.clans().size());

        again.onBackPressed();
        // Leaving with back sets RESULT_CANCELED as the result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
