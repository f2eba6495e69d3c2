/*
 * Drives the sticker panel and the rich text of chats. One test opens the panel, switches between
 * the first tab, which the test calls recent, and the tab after it, sends a sticker, and checks
 * that bob receives the sticker's code as text and that recent then holds that sticker. One test
 * checks the spans BTEmojiTextView builds from a text and needs only the application context. One
 * test pastes from ChatClipboard and confirms the preview dialog.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.buddies.StickerManager;
import com.ixtefen.gamecenter.protocol.chat.S2C.TCPChatExResponse;
import com.ixtefen.gamecenter.ui.chat.cell.view.BBRichContentItemUIView;
import com.ixtefen.gamecenter.ui.chat.message.PastedMessage;
import com.ixtefen.gamecenter.ui.control.BBCirclePageIndicator;
import com.ixtefen.gamecenter.ui.control.BTEmojiEditText;
import com.ixtefen.gamecenter.ui.control.BTEmojiTextView;
import com.ixtefen.gamecenter.ui.control.BTLinkSpan;
import com.ixtefen.gamecenter.ui.control.EmoticonSpan;
import com.ixtefen.gamecenter.ui.control.emoticon.BTStickerImageView;
import com.ixtefen.gamecenter.ui.control.emoticon.BTStickerMenuTab;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;
import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;
import com.ixtefen.gas.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 3: the sticker panel, stickers sent as messages, emoticons and links in texts, pasting. */
@RunWith(RobolectricTestRunner.class)
public class StickersTest extends ChatTestCase {

    /**
     * Opens a one-to-one chat through the intent GGChatActivity builds. Going through chats lets
     * close tear it down.
     */
    private Activity openChat(long buddy) {
        return chats.open(GGChatActivity.class, GGChatActivity.getBuddyChatIntent(RuntimeEnvironment.getApplication(), buddy));
    }

    @Test
    public void aStickerOfThePanelGoesAsItsCodeAndShowsAsTheSticker() throws Exception {
        chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        Activity chat = openChat(bob.userId);

        // The option_photo button is what opens the panel here, as the emoticon_helper check
        // confirms.
        chat.findViewById(R.id.option_photo).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.emoticon_helper).getVisibility());
        // The pager, its page indicator and the first BTStickerMenuTab are found by type inside
        // the panels.
        ViewPager pager = Contacts.find(chat.findViewById(R.id.sticker_content_panel), ViewPager.class);
        BBCirclePageIndicator indicator = Contacts.find(chat.findViewById(R.id.sticker_content_panel), BBCirclePageIndicator.class);
        BTStickerMenuTab recent = Contacts.find(chat.findViewById(R.id.emoticon_helper), BTStickerMenuTab.class);
        // Before anything has been sent, picking recent hides the indicator.
        recent.performClick();
        assertEquals(View.INVISIBLE, indicator.getVisibility());
        ((android.view.ViewGroup) recent.getParent()).getChildAt(1).performClick();
        // The tab after recent fills the pager with 2 pages.
        assertEquals(2, pager.getAdapter().getCount());
        // Lets the pager lay out its pages so that a sticker cell exists to find.
        ShadowLooper.idleMainLooper();
        BTStickerImageView cell = Contacts.find(pager, BTStickerImageView.class);
        // The cell's tag holds its StickerItem, which is kept for the comparison at the end.
        StickerItem sticker = (StickerItem) cell.getTag();
        cell.performClick();

        // The sticker goes to bob as text: the code StickerManager gives it, encoded as UTF-8.
        String code = StickerManager.getInstance().codeOf(sticker);
        assertEquals(code, ChatTests.text(bob.await(TCPChatExResponse.class).data));
        ChatTests.awaitRows(chat, 1);
        // The sent row contains a BBRichContentItemUIView.
        assertNotNull(Contacts.find(ChatTests.row(chat, 0), BBRichContentItemUIView.class));
        // Back on recent, the one sent sticker makes a single page, the indicator shows again, and
        // the first cell is that sticker.
        recent.performClick();
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(sticker, Contacts.find(pager, BTStickerImageView.class).getTag());
    }

    @Test
    public void aTextShowsItsEmoticonsLinksAndPhoneNumbers() {
        // The text embeds the code of the first "default" sticker, which is why exactly one
        // EmoticonSpan is expected.
        StickerItem sticker = StickerManager.getInstance().getStickersByCategory("default").get(0);
        String code = StickerManager.getInstance().codeOf(sticker);
        BTEmojiTextView view = new BTEmojiTextView(RuntimeEnvironment.getApplication());
        view.enableLinkify();
        // Two BTLinkSpans are expected, one for the site and one for the number, with the first
        // covering "example.com".
        view.setEmojiText(new ChatMessage(new SessionMessage(1, "text", "hi " + code + " see example.com or 5550123", 2)));
        Spanned shown = (Spanned) view.getText();
        assertEquals(1, shown.getSpans(0, shown.length(), EmoticonSpan.class).length);
        BTLinkSpan[] links = shown.getSpans(0, shown.length(), BTLinkSpan.class);
        assertEquals(2, links.length);
        assertEquals("example.com", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());

        // the run after the last NUL, up to the end, is the emoticon's code: no link in it
        view.setEmojiText(new ChatMessage(new SessionMessage(1, "text", "call \0" + "12345678901234567890123456789012", 2)));
        shown = (Spanned) view.getText();
        assertEquals(0, shown.getSpans(0, shown.length(), BTLinkSpan.class).length);
    }

    @Test
    public void aPastedTextIsPreviewedThenSent() throws Exception {
        chats.signIn("alice");
        Contacts.OtherUser bob = new Contacts.OtherUser(chats.server, "bob");
        Activity chat = openChat(bob.userId);
        // ChatClipboard is filled before the paste, so the paste action of the input box reads
        // this PastedMessage.
        ChatClipboard.getInstance().setContent(new PastedMessage("copied words"));

        ((BTEmojiEditText) chat.findViewById(R.id.buddy_chat_content)).onTextContextMenuItem(android.R.id.paste);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog;
            }
        });
        MaterialDialog preview = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The preview's custom view shows the pasted text, and confirming sends it to bob
        // unchanged.
        assertTrue(Contacts.find(preview.getCustomView(), BTEmojiTextView.class).getText().toString().contains("copied words"));
        preview.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("copied words", ChatTests.text(bob.await(TCPChatExResponse.class).data));
        // ChatClipboard.getInstance is shared state, so the content is cleared to keep it out of
        // later tests.
        ChatClipboard.getInstance().setContent(null);
    }
}
