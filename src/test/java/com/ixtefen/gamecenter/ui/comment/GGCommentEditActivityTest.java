/*
 * Drives the comment editor under Robolectric. The fixture posts comments, the test starts the
 * editor as the comment screens do, launches the intent that was started, edits the text field,
 * and reads back the result the editor sets before finishing. It checks the reply name prefix, the
 * character count, edit mode, and what happens on leaving with text or sending blank text.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor, started for a reply or an edit as the comment screens start it. */
@RunWith(RobolectricTestRunner.class)
public class GGCommentEditActivityTest {
    /**
     * Id of the comment target the fixture makes for each test.
     */
    private String object;
    private Activity host;
    private GGCommentEditActivity editor;

    @Before
    public void setUp() throws Exception {
        CommentFixture.start();
        object = CommentFixture.newObject();
        host = CommentFixture.host();
    }

    @After
    public void tearDown() throws Exception {
        CommentFixture.stop();
    }

    private EditText text() {
        // Launches the intent the host last started for a result, so it works only after
        // startReply or startEdit.
        editor = CommentFixture.launch(GGCommentEditActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).get();
        return (EditText) editor.findViewById(R.id.gm_libcomment_et_comment_editor);
    }

    private void send() throws Exception {
        editor.findViewById(R.id.gm_libcomment_tv_comment_editor_btn_send).performClick();
        // Sending completes later; the editor finishing is the sign that its result is set.
        CommentFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return editor.isFinishing();
            }
        });
    }

    /**
     * Finds a comment by its text; null when none matches.
     */
    private static GMCommentUIData row(List<GMCommentUIData> rows, String content) {
        for (GMCommentUIData row : rows) {
            if (content.equals(row.content)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void replyToAReplyKeepsTheNameAndSendsTheReply() throws Exception {
        long root = CommentFixture.post(ann, object, 0, "root");
        CommentFixture.post(bob, object, root, "bob's reply");
        // The reply row, not the root, is the one answered, so the test covers replying to a
        // reply.
        GMCommentUIData replyRow = row(CommentLogic.getInstance().getComments(object, 0, 0, 0, false), "bob's reply");
        GGCommentEditActivity.startReply(host, 798, object, replyRow);

        EditText text = text();
        text.append("thanks");
        // Deletes the first two characters, which lie in the "@bob " name, to check that the name
        // survives deletion.
        text.getText().delete(0, 2);

        assertEquals("@bob thanks", text.getText().toString());
        // Exactly one color span lies in the first five characters, the name and its space.
        assertEquals(1, text.getText().getSpans(0, 5, ForegroundColorSpan.class).length);
        // The count is of "thanks" alone, six characters, with the name left out.
        assertEquals("6/500", ((TextView) editor.findViewById(R.id.gm_libcomment_tv_comment_editor_text_count)).getText().toString());
        send();
        GMCommentReplyUIData sent = (GMCommentReplyUIData) shadowOf(editor).getResultIntent().getParcelableExtra("extra_result");
        // The name is stripped from the sent content, and a reply to a reply is filed under the
        // root comment.
        assertEquals("thanks", sent.content);
        assertEquals(root, sent.rootCommentId);
        assertEquals("bob", sent.replyToUserName);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void aRemovedRecipientLeavesTheTextCountedAsTyped() throws Exception {
        GGCommentEditActivity.startReply(host, 798, object, null);
        EditText text = text();
        // Setting and then removing a recipient must leave no name in the text and no offset in
        // the count, so "hi" counts as 2.
        editor.editorView.setReplyRecipient("bob");
        editor.editorView.setReplyRecipient(null);
        text.append("hi");

        assertEquals("hi", text.getText().toString());
        assertEquals("2/500", ((TextView) editor.findViewById(R.id.gm_libcomment_tv_comment_editor_text_count)).getText().toString());
    }

    @Test
    public void editStartsFromTheCommentTextAndSaves() throws Exception {
        CommentFixture.post(ann, object, 0, "old text");
        GMCommentUIData mine = CommentLogic.getInstance().getComments(object, 0, 0, 0, false).get(0);
        GGCommentEditActivity.startEdit(host, 799, object, mine);

        EditText text = text();
        assertEquals("old text", text.getText().toString());
        // In edit mode the send button reads Save.
        assertEquals("Save", ((TextView) editor.findViewById(R.id.gm_libcomment_tv_comment_editor_btn_send)).getText().toString());
        text.setText("new text");
        send();

        GMCommentUIData saved = shadowOf(editor).getResultIntent().getParcelableExtra("extra_result");
        assertEquals("new text", saved.content);
        assertTrue(saved.isEdited);
    }

    @Test
    public void leavingWithTextAsksAndBlankTextIsNotSent() throws Exception {
        GGCommentEditActivity.startReply(host, 798, object, null);
        EditText text = text();
        // Whitespace alone counts as blank: pressing send does nothing and opens no dialog.
        text.setText("   ");
        editor.findViewById(R.id.gm_libcomment_tv_comment_editor_btn_send).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        text.setText("draft");
        // With text typed, finish is held back and a confirmation dialog is shown instead.
        editor.finish();
        assertFalse(editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        // Once the text is empty finish goes through, and since nothing was sent the target still
        // has no comments.
        text.setText("");
        editor.finish();
        assertTrue(editor.isFinishing());
        assertTrue(CommentLogic.getInstance().getComments(object, 0, 0, 0, false).isEmpty());
    }
}
