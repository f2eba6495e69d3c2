/*
 * Robolectric tests for the forum's thread, post and reply editors, run against a forum fixture
 * that is started before each test and stopped after it. Each test opens an editor through its
 * generated intent builder and fills the editor's views directly. It then clicks send and checks
 * the result intent and what the fixture's forum now holds. Thread and post editors finish only
 * after their send work, so those tests wait on awaitFinish before reading results. The reply
 * editor is checked as finished right after its send click.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.forum.ui.ForumFixture;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.protocol.gson.forum.ParentPostContent;
import com.ixtefen.replacement.ForumService;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The thread, post and reply editors of the forum. */
@RunWith(RobolectricTestRunner.class)
public class ForumEditorsTest {
    @Before
    public void setUp() throws Exception {
        ForumFixture.start();
    }

    @After
    public void tearDown() throws Exception {
        ForumFixture.stop();
    }

    /**
     * Result intents and forum state are read only after this returns, since they are set when
     * sending completes.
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
     * The id 9, author "bob" and text "First!" are asserted later in the post and reply tests.
     */
    private static ParentPostContent parent() {
        ParentPostContent parent = new ParentPostContent();
        parent.postId = 9;
        parent.username = "bob";
        parent.content = "First!";
        return parent;
    }

    /**
     * Null data opens an editor for a new thread. Given data opens an edit of an existing thread.
     * The forum id is 7 in both cases.
     */
    private static ForumThreadEditActivity_ threadEditor(ThreadEditUIData data) {
        ForumThreadEditActivity_.ThreadEditIntentBuilder builder = ForumThreadEditActivity_.createBuilder(RuntimeEnvironment.getApplication()).setForumId(7);
        return ForumFixture.open(ForumThreadEditActivity_.class, (data == null ? builder : builder.setThreadEditData(data)).get());
    }

    @Test
    public void threadIsCreatedWithItsImageThenUpdated() throws Exception {
        ForumThreadEditActivity_ editor = threadEditor(null);
        editor.titleEdit.setText("Build guide");
        editor.editorView.setContent("Take the sword");
        // The counter covers only the body: "Take the sword" is 14 characters, and the
        // 11-character title is not counted, out of a 5000 limit.
        assertEquals("14/5000", ((TextView) editor.findViewById(R.id.tv_text_count)).getText().toString());
        editor.findViewById(R.id.btn_album).performClick();
        // The album click starts an activity for result. Answering it with RESULT_OK and a picked
        // image attaches that image, which is why the thread's attachments later contain
        // "/images/".
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                ForumFixture.picked(ForumFixture.image()));

        editor.findViewById(R.id.btn_send).performClick();
        awaitFinish(editor);

        // A default of 0 would show up as a failed lookup of the thread below.
        int id = shadowOf(editor).getResultIntent().getIntExtra("thread_id", 0);
        ForumService.ForumThread thread = ForumFixture.forum.thread(id);
        assertEquals("Build guide", thread.title);
        assertTrue(thread.attachments.contains("/images/"));

        // the screens carry the id as long
        ForumThreadEditActivity_ edit = threadEditor(new ThreadEditUIData.ThreadEditBuilder().setThreadId(id).setTitle(thread.title).build());
        assertEquals("Build guide", edit.titleEdit.getText().toString());
        edit.editorView.setContent("Take the shield");
        edit.findViewById(R.id.btn_send).performClick();
        awaitFinish(edit);
        assertEquals("Take the shield", ForumFixture.forum.thread(id).content);
    }

    @Test
    public void emptyTextIsRefusedAndAnUnsentThreadBecomesTheDraft() throws Exception {
        ForumThreadEditActivity_ editor = threadEditor(null);
        editor.titleEdit.setText("Half written");
        editor.findViewById(R.id.btn_send).performClick();
        // A title with no body is refused with the empty-content toast, and the editor stays open.
        assertEquals(editor.getString(R.string.com_ixtefen_gamecenter_forum_empty_content), ShadowToast.getTextOfLatestToast());

        // Backing out of the unsent thread keeps it as the draft that the next new-thread editor
        // can import.
        editor.onBackPressed();

        ForumThreadEditActivity_ next = threadEditor(null);
        // Queued main-thread work runs before the menu is clicked, so the import action can be
        // found.
        ShadowLooper.idleMainLooper();
        assertTrue(Contacts.clickMenu(next, R.id.action_import_draft));
        assertEquals("Half written", next.titleEdit.getText().toString());
    }

    @Test
    public void postQuotesItsParentAndReturnsUploadedImages() throws Exception {
        PostEditUIData data = new PostEditUIData.PostEditBuilder().applyParentPost(parent()).build();
        ForumPostEditActivity_ editor = ForumFixture.open(ForumPostEditActivity_.class, ForumPostEditActivity_
                .createBuilder(RuntimeEnvironment.getApplication()).setForumId(7).setThreadId(3).setPostEditData(data).get());
        assertEquals("bob", editor.parentAuthorView.getText().toString());
        assertEquals("First!", editor.parentContentView.getText().toString());
        editor.editorView.setContent("Agreed");
        editor.editorView.addImage(ForumFixture.image());

        editor.findViewById(R.id.btn_send).performClick();
        awaitFinish(editor);

        Intent result = shadowOf(editor).getResultIntent();
        PostEditUIData post = result.getParcelableExtra("EXTRA_POST_EDIT_DATA");
        // The thread id comes back as a long, 3, matching setThreadId(3) on the builder.
        assertEquals(3, result.getLongExtra("EXTRA_THREAD_ID", 0));
        assertEquals("Agreed", post.content);
        assertEquals(9, post.parentPost.postId);
        String url = ((ImageAttachmentUIData) post.attachments.get(0)).imagePath;
        // The path is cut at "/images/". For example, a URL ending "/images/a.png" gives
        // "/images/a.png", the key the fixture stores uploaded images under.
        String path = url.substring(url.indexOf("/images/"));
        assertTrue(ForumFixture.forum.image(path) != null);

        // edited again, the post shows the image from the server (here at its own address)
        post.attachments.set(0, new ImageAttachmentUIData("http://" + ForumFixture.server.address() + path));
        ForumPostEditActivity_ edit = ForumFixture.open(ForumPostEditActivity_.class, ForumPostEditActivity_
                .createBuilder(RuntimeEnvironment.getApplication()).setForumId(7).setThreadId(3).setPostEditData(post).get());
        // The first ImageView inside the editor view is taken as the attachment's thumbnail.
        final ImageView thumbnail = Contacts.find(edit.editorView, ImageView.class);
        ForumFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the image library hands its results on in timed batches
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return thumbnail.getDrawable() != null;
            }
        });
    }

    @Test
    public void replySendsOnlyWithText() throws Exception {
        ReplyEditUIData data = new ReplyEditUIData.ReplyEditBuilder().applyParentPost(parent()).build();
        ForumReplyEditActivity_ reply = ForumFixture.open(ForumReplyEditActivity_.class, ForumReplyEditActivity_
                .createBuilder(RuntimeEnvironment.getApplication()).setForumId(7).setThreadId(3).setReplyEditData(data).get());
        assertEquals("bob", reply.authorView.getText().toString());
        // Send starts disabled because the reply has no text yet.
        assertFalse(reply.sendButton.isEnabled());

        // The tag button puts "#" in front of the text typed after it, giving "#gg".
        reply.findViewById(R.id.iv_btn_tag).performClick();
        reply.editText.append("gg");
        reply.sendButton.performClick();

        // No wait is needed here, since the reply editor is finishing right after the send click.
        assertTrue(reply.isFinishing());
        ReplyEditUIData sent = shadowOf(reply).getResultIntent().getParcelableExtra("EXTRA_REPLY_EDIT_DATA");
        assertEquals("#gg", sent.content);
        // The parent post given to the builder is carried back in the sent reply.
        assertEquals("bob", sent.parentPost.username);
    }
}
