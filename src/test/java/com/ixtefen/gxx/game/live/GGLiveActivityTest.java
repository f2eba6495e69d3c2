/*
 * Robolectric tests for the live channel screen, opened the way the web page opens it. The
 * activity class is looked up under its registered key, and the channel id and profile URL are
 * passed as extras. setUp waits until the screen has loaded the channel and both of its streams
 * from FifaFixture's replacement live service. The tests then check the shown details and
 * playback, follow and unfollow against the server's follower set, and the chat input that sends
 * stickers as numbered tags.
 */
package com.ixtefen.gxx.game.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.fo3.FifaFixture;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.game.live.chat.LiveChatEditText;
import com.ixtefen.replacement.LiveService;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live channel as the web page opens it: details, streams, follow, and the chat with stickers as tags. */
@RunWith(RobolectricTestRunner.class)
public class GGLiveActivityTest {
    private GGLiveActivity_ live;

    @Before
    public void setUp() throws Exception {
        FifaFixture.start();
        // as the application registers it; WebViewActivity.openLiveChannel looks the key up
        AppRegistry.register("garena_live", GGLiveActivity_.class);
        // getActivityClass resolves the key registered just above, so the intent targets
        // GGLiveActivity_.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppRegistry.getActivityClass("garena_live"));
        // The channel id is passed as a String; the first test compares the screen's channelId
        // with CHANNEL_ID, showing the screen reads it back.
        intent.putExtra("EXTRA_CHANNEL_ID", String.valueOf(LiveService.CHANNEL_ID));
        intent.putExtra("EXTRA_PROFILE_URL", "https://live.gamecenter.example/coach");
        live = FifaFixture.open(GGLiveActivity_.class, intent);
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both loads are asynchronous, and every test assumes the channel and both streams
                // are already present.
                return live.channel != null && live.streams.size() == 2;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        FifaFixture.stop();
    }

    @Test
    public void showsTheChannelAndPlaysItsBestStream() {
        assertEquals(LiveService.CHANNEL_ID, live.channelId);
        assertEquals("Coach Kim", live.usernameText.getText().toString());
        // The screen starts on 720p, the best of the two streams, and plays that stream's
        // playlist.
        assertEquals("720p", live.resolutionText.getText().toString());
        assertTrue(live.videoView.getVideoUrl().endsWith("live42_720/index.m3u8"));

        live.resolutionText.performClick();
        RecyclerView list = live.resolutionList;
        // Measuring and laying out the resolution list creates a view holder at position 1, the
        // 480p entry, so it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 200, 400);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("480p", live.resolutionText.getText().toString());

        live.findViewById(R.id.icon_play_pause).performClick();
        // Tapping play/pause on a playing video stops it.
        assertTrue(!live.videoView.isPlaying());
    }

    @Test
    public void followAndUnfollowReachTheServer() throws Exception {
        // The count starts at 100. Following adds the user to the server's set, and the shown
        // count becomes 101 once that is done.
        assertEquals("100", live.followerCountText.getText().toString());
        live.followIcon.performClick();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FifaFixture.fifa.live.followers.get(LiveService.CHANNEL_ID).contains(FifaFixture.kim)
                        && "101".equals(live.followerCountText.getText().toString());
            }
        });
        // Tapping the following layout unfollows, which leaves the server's follower set for the
        // channel empty.
        live.followingLayout.performClick();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FifaFixture.fifa.live.followers.get(LiveService.CHANNEL_ID).isEmpty();
            }
        });
    }

    @Test
    public void chatSendsStickersAsTagsAndShowsThePostedMessage() throws Exception {
        LiveChatEditText input = live.messageEdit;
        input.setText("gg [all] ");
        input.setSelection(input.length());
        // insertText places a sticker named wave at the cursor, after the typed text.
        input.insertText("wave");
        Pair<String, List<String>> tagged = input.getTaggedText(100);
        // In the tagged text each sticker becomes its index in brackets, [0] for the first. A
        // typed opening bracket is escaped as \[ so that [all] is not read as a tag. The second
        // part lists the sticker names in order.
        assertEquals("gg \\[all] [0]", tagged.first);
        assertEquals("wave", tagged.second.get(0));

        // deleting into the sticker takes all of it
        input.getText().delete(input.length() - 1, input.length());
        // Removing the last character takes out the whole sticker, leaving only the typed "gg
        // [all] ".
        assertEquals("gg [all] ", input.getText().toString());
        // This inserts a sticker named gg. It is sent as tag [0] and shown by name in the chat
        // row.
        input.insertText("gg");

        live.findViewById(R.id.icon_send).performClick();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return live.messages.size() == 1;
            }
        });
        // The server receives the tagged form, with the escape and the index, not the shown text.
        assertEquals("gg \\[all] [0]", FifaFixture.fifa.live.messages.get(0).get("message").getAsString());
        assertEquals("kim", live.messages.get(0).username);
        // The input is cleared once the message has been posted.
        assertEquals("", input.getText().toString());
        // Creates and binds the first chat row directly, without layout. The row reads username,
        // colon and message, with the tag turned back into the sticker name and the escape
        // removed.
        RecyclerView.ViewHolder row = live.chatListView.getAdapter().createViewHolder(live.chatListView, 0);
        live.chatListView.getAdapter().bindViewHolder(row, 0);
        assertEquals("kim: gg [all] gg", ((TextView) row.itemView).getText().toString());
    }
}
