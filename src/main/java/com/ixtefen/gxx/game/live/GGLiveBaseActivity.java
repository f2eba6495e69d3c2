/*
 * afterViews sends three LiveApi requests. Channel info fills the header and follow state. The
 * stream list is sorted best first and its first entry plays. Chat registration returns the
 * message size limit and the wait between sends. streams and messages back ResolutionAdapter and
 * ChatAdapter, so each change to them is followed by a notify call. Player callbacks drive the
 * loading and no-stream views, fullscreen switches orientation and hides everything except the
 * video, and the chat is throttled by waitTime.
 */
package com.ixtefen.gxx.game.live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.android.videoplayer.PlayerListener;
import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.util.Dimens;
import com.ixtefen.gxx.commons.widget.GGKeyboardAwareLayout;
import com.ixtefen.gxx.commons.widget.GGTextView;
import com.ixtefen.gxx.game.live.chat.ChatSpan;
import com.ixtefen.gxx.game.live.chat.LiveChatEditText;
import com.ixtefen.gxx.game.live.chat.LiveChatListView;
import com.ixtefen.gxx.game.live.chat.LiveChatTextView;
import com.ixtefen.gxx.game.live.chat.MessageText;
import com.ixtefen.gxx.game.live.chat.NumberSpan;
import com.ixtefen.gxx.game.live.chat.ShadowSpan;
import com.ixtefen.gxx.game.live.video.LiveVideoView;
import com.ixtefen.gxx.protocol.gson.glive.chat.MessageNotify;
import com.ixtefen.gxx.protocol.gson.glive.chat.request.DeviceRegisterRequest;
import com.ixtefen.gxx.protocol.gson.glive.chat.request.MessageSendRequest;
import com.ixtefen.gxx.protocol.gson.glive.stream.ChannelDetailInfo;
import com.ixtefen.gxx.protocol.gson.glive.stream.StreamInfo;
import com.ixtefen.gxx.protocol.gson.glive.stream.request.ChannelFollowRequest;
import com.ixtefen.gxx.protocol.gson.glive.stream.request.ChannelInfoGetRequest;
import com.ixtefen.gxx.protocol.gson.glive.stream.request.ChannelStreamGetRequest;
import com.ixtefen.gxx.protocol.gson.glive.stream.request.ChannelUnfollowRequest;
import com.ixtefen.gxx.protocol.gson.glive.stream.response.BaseResponse;
import com.ixtefen.gxx.protocol.gson.glive.stream.response.ChannelStreamGetResponse;
import com.ixtefen.gxx.protocol.gson.glive.stream.response.EmptyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A streamer's live channel (extras EXTRA_CHANNEL_ID, EXTRA_PROFILE_URL): the stream in the
 * chosen resolution with play/pause and fullscreen, the channel's owner, viewers and followers
 * with follow/unfollow, and its chat, where stickers travel as "[n]" tags. The views and clicks
 * are bound by the generated GGLiveActivity_.
 */
public abstract class GGLiveBaseActivity extends AppCompatActivity implements PlayerListener {
    /**
     * Sent with every channel request.
     */
    long channelId;
    /**
     * Opened when the avatar is tapped, but only if it isn't empty.
     */
    String profileUrl;

    GGKeyboardAwareLayout keyboardAwareLayout;
    FrameLayout videoLayout;
    LiveVideoView videoView;
    View controllerLayout;
    View loadingView;
    GGTextView resolutionText;
    RecyclerView resolutionList;
    View chatLayout;
    View infoLayout;
    View divider;
    ImageView avatarIcon;
    TextView usernameText;
    TextView titleText;
    TextView viewerCountText;
    TextView followerCountText;
    GGTextView followerText;
    View followIcon;
    View followingLayout;
    TextView noStreamText;
    View videoCenterBox;
    View volumeBox;
    TextView volumeText;
    ImageView volumeIcon;
    View brightnessBox;
    TextView brightnessText;
    ImageView playPauseIcon;
    ImageView fullscreenIcon;
    LiveChatEditText messageEdit;
    LiveChatListView chatListView;
    View sendLayout;

    /**
     * Stays null until the info reply arrives; until then following and sending do nothing.
     */
    ChannelDetailInfo channel;
    final List<StreamInfo> streams = new ArrayList<>();
    final List<MessageNotify> messages = new ArrayList<>();
    private final ChatAdapter chatAdapter = new ChatAdapter();
    private final ResolutionAdapter resolutionAdapter = new ResolutionAdapter();
    /**
     * While set, a back click leaves fullscreen instead of closing the screen.
     */
    boolean fullscreen;
    /** The chat server's limits: the longest message and the wait between two messages (seconds). */
    int messageSizeLimit;
    /**
     * Stays 0 until the chat reply arrives, so sending has no wait until then.
     */
    int waitTime;
    /**
     * Time in milliseconds of the last accepted send. Starting at 0 lets the first message
     * through.
     */
    long lastSendTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_ixtefen_gamecenter_live_activity);
    }

    /** HasViews of the generated subclass. */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    void afterViews() {
        // The resource value is the default, and the chat reply replaces it with a positive server
        // limit.
        messageSizeLimit = getResources().getInteger(R.integer.com_ixtefen_gamecenter_live_chat_msg_max_length);
        LinearLayoutManager chatLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom.
        chatLayoutManager.setStackFromEnd(true);
        chatListView.setLayoutManager(chatLayoutManager);
        chatListView.setAdapter(chatAdapter);
        chatListView.setFadeEnabled(true);
        resolutionList.setLayoutManager(new LinearLayoutManager(this));
        resolutionList.setAdapter(resolutionAdapter);
        // The resolution list stays hidden until the resolution label is tapped.
        resolutionList.setVisibility(View.GONE);
        videoView.setPlayerListener(this);
        keyboardAwareLayout.setKeyboardListener(new GGKeyboardAwareLayout.KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean shown) {
                // The channel info is hidden while the keyboard is up, which leaves room for the
                // chat.
                infoLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
            }
        });
        ChannelInfoGetRequest info = new ChannelInfoGetRequest();
        info.channel_id = channelId;
        LiveApi.post(this, "channel/info", info, LiveApi.ChannelInfoResponse.class,
                new LiveApi.Callback<LiveApi.ChannelInfoResponse>() {
                    @Override
                    public void onResult(LiveApi.ChannelInfoResponse response) {
                        // A reply without content leaves the header empty.
                        if (response.reply != null) {
                            showChannel(response.reply);
                        }
                    }
                });
        ChannelStreamGetRequest stream = new ChannelStreamGetRequest();
        stream.channel_id = channelId;
        LiveApi.post(this, "channel/streams", stream, ChannelStreamGetResponse.class,
                new LiveApi.Callback<ChannelStreamGetResponse>() {
                    @Override
                    public void onResult(ChannelStreamGetResponse response) {
                        // A missing reply becomes null, which showStreams treats as no streams and
                        // shows the no-stream text.
                        showStreams(response.reply == null ? null : response.reply.streams);
                    }
                });
        // An empty string is sent when no device token is known.
        LiveApi.post(this, "chat", new DeviceRegisterRequest(ScreenInfo.deviceToken == null ? "" : ScreenInfo.deviceToken),
                LiveApi.ChatResponse.class, new LiveApi.Callback<LiveApi.ChatResponse>() {
                    @Override
                    public void onResult(LiveApi.ChatResponse response) {
                        if (response.reply != null) {
                            // A limit of 0 or less keeps the previous one; the wait time is taken
                            // as given.
                            messageSizeLimit = response.reply.msgSizeLimit > 0 ? response.reply.msgSizeLimit : messageSizeLimit;
                            waitTime = response.reply.waitTime;
                        }
                    }
                });
    }

    void showChannel(ChannelDetailInfo info) {
        channel = info;
        usernameText.setText(info.owner_nickname);
        titleText.setText(info.name);
        SpannableString viewers = new SpannableString(String.valueOf(info.number_viewer));
        // The whole count is covered by a single NumberSpan.
        viewers.setSpan(new NumberSpan(Color.WHITE, Color.LTGRAY), 0, viewers.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewerCountText.setText(viewers);
        showFollowing(info.is_following, info.follower_count);
        // This only shows the no-stream text; it is never hidden here.
        if (!info.is_streaming) {
            noStreamText.setVisibility(View.VISIBLE);
        }
    }

    void showFollowing(boolean following, int followers) {
        followIcon.setVisibility(following ? View.GONE : View.VISIBLE);
        followingLayout.setVisibility(following ? View.VISIBLE : View.GONE);
        followerCountText.setText(String.valueOf(followers));
    }

    /** The streams, best resolution first; the first one plays. */
    void showStreams(List<StreamInfo> list) {
        streams.clear();
        if (list != null) {
            streams.addAll(list);
        }
        java.util.Collections.sort(streams, new java.util.Comparator<StreamInfo>() {
            @Override
            public int compare(StreamInfo a, StreamInfo b) {
                // b minus a sorts in descending order. For 720 against 1080 it gives 360, which is
                // positive, so 1080 comes first.
                return b.resolution - a.resolution;
            }
        });
        // The adapter is notified before any early return, so the list never shows old entries.
        resolutionAdapter.notifyDataSetChanged();
        if (streams.isEmpty()) {
            noStreamText.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }
        noStreamText.setVisibility(View.GONE);
        // The highest resolution plays first.
        play(streams.get(0));
    }

    void play(StreamInfo stream) {
        // The label shows the height with a "p", for example "720p".
        resolutionText.setText(stream.resolution + "p");
        resolutionList.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        videoView.setVideoUrl(stream.url);
        // A selected icon means the player is asked to play.
        playPauseIcon.setSelected(true);
    }

    void onBackClick() {
        // In fullscreen, back first returns to portrait.
        if (fullscreen) {
            onFullscreenClick();
        } else {
            finish();
        }
    }

    void onAvatarClick() {
        if (!TextUtils.isEmpty(profileUrl)) {
            GGRemoteWebActivity.open(this, profileUrl);
        }
    }

    void onPlayPauseClick() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        // The icon follows the player's real state after the call, not the requested one.
        playPauseIcon.setSelected(videoView.isPlaying());
    }

    void onFullscreenClick() {
        fullscreen = !fullscreen;
        // Sensor landscape allows either landscape side.
        setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int others = fullscreen ? View.GONE : View.VISIBLE;
        infoLayout.setVisibility(others);
        divider.setVisibility(others);
        chatLayout.setVisibility(others);
        fullscreenIcon.setSelected(fullscreen);
    }

    void onResolutionClick() {
        // With no streams the list never opens.
        if (!streams.isEmpty()) {
            resolutionList.setVisibility(resolutionList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    void onFollowClick() {
        if (channel == null) {
            return;
        }
        // The request asks for the opposite of the current state.
        final boolean follow = !channel.is_following;
        Object request;
        if (follow) {
            ChannelFollowRequest followRequest = new ChannelFollowRequest();
            followRequest.channel_id = channelId;
            request = followRequest;
        } else {
            ChannelUnfollowRequest unfollowRequest = new ChannelUnfollowRequest();
            unfollowRequest.channel_id = channelId;
            request = unfollowRequest;
        }
        LiveApi.post(this, follow ? "channel/follow" : "channel/unfollow", request, EmptyResponse.class,
                new LiveApi.Callback<EmptyResponse>() {
                    @Override
                    public void onResult(EmptyResponse response) {
                        // Local state changes only after the server replies. The count moves by
                        // one, for example from 10 to 11 on follow.
                        channel.is_following = follow;
                        channel.follower_count += follow ? 1 : -1;
                        showFollowing(follow, channel.follower_count);
                    }
                });
    }

    /** The stickers of the chat server; a chosen one goes into the message. */
    void onStickerClick() {
        LiveApi.post(this, "stickers", new Object(), LiveApi.StickerResponse.class,
                new LiveApi.Callback<LiveApi.StickerResponse>() {
                    @Override
                    public void onResult(LiveApi.StickerResponse response) {
                        // A missing reply or list leaves the dialog with no items.
                        final List<String> stickers = response.reply == null || response.reply.stickers == null
                                ? new ArrayList<String>() : response.reply.stickers;
                        CharSequence[] items = new CharSequence[stickers.size()];
                        for (int i = 0; i < items.length; i++) {
                            SpannableString item = new SpannableString(stickers.get(i));
                            ChatSpan span = new ChatSpan(GGLiveBaseActivity.this, stickers.get(i), Dimens.xlarge, Dimens.small);
                            // Each sticker span starts loading its image before the dialog is
                            // shown.
                            span.load(GGLiveBaseActivity.this);
                            item.setSpan(span, 0, item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            items[i] = item;
                        }
                        new AlertDialog.Builder(GGLiveBaseActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Inserts the chosen sticker's string into the message field.
                                messageEdit.insertText(stickers.get(which));
                            }
                        }).show();
                    }
                });
    }

    /** Sends the typed message (stickers as tags), once the wait since the last one is over. */
    void onSendClick() {
        // A null result stops the send, as does a channel that hasn't loaded yet.
        Pair<String, List<String>> tagged = messageEdit.getTaggedText(messageSizeLimit);
        if (tagged == null || channel == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // waitTime is in seconds. With waitTime 3 and the last send 2000 ms ago, 2000 is less than
        // 3000, so the send is refused.
        if (now - lastSendTime < waitTime * 1000L) {
            showError(getString(R.string.com_ixtefen_gamecenter_live_chat_wait, waitTime));
            return;
        }
        // The time is stamped and the field cleared before the reply, so a send that fails still
        // counts toward the wait.
        lastSendTime = now;
        messageEdit.setText("");
        LiveApi.post(this, "chat", new MessageSendRequest(channel.chat_room_id, tagged.first, tagged.second),
                LiveApi.ChatResponse.class, new LiveApi.Callback<LiveApi.ChatResponse>() {
                    @Override
                    public void onResult(LiveApi.ChatResponse response) {
                        if (response.reply != null) {
                            // A message is added only from the server's reply, never from the
                            // local text.
                            messages.add(response.reply);
                            chatAdapter.notifyItemInserted(messages.size() - 1);
                            chatListView.scrollToPosition(messages.size() - 1);
                        }
                    }
                });
    }

    void showResponseError(BaseResponse response, String statusMessage) {
        // The response's result code is appended in parentheses, for example "Failed (3)".
        showError(statusMessage + (response == null ? "" : " (" + response.result + ")"));
    }

    void showErrorCode(int statusCode, String statusMessage) {
        showError(statusMessage + " (" + statusCode + ")");
    }

    void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player pauses on stop and the icon shows "paused"; nothing here restarts it.
        videoView.pause();
        playPauseIcon.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy.
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4 and 5: ready and ended (ExoPlayer's states); before that the stream loads
        loadingView.setVisibility(playbackState == 4 || playbackState == 5 || !playWhenReady ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPlayerError(Exception e) {
        // A player error is shown the same way as a channel with no stream.
        loadingView.setVisibility(View.GONE);
        noStreamText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
    }

    /** A chat line: the sender in a shadow, then the text with its stickers. */
    final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new LiveChatTextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageNotify message = messages.get(position);
            SpannableStringBuilder line = new SpannableStringBuilder(message.username + ": ");
            // The shadow covers only the username; length minus 2 leaves out ": ".
            line.setSpan(new ShadowSpan(Color.WHITE, Color.BLACK), 0, line.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Sticker ids are passed from message.data when it is present.
            line.append(MessageText.toSpannable(holder.itemView.getContext(), message.message,
                    message.data == null ? null : message.data.giphyIds, Dimens.xlarge, Dimens.small));
            ((LiveChatTextView) holder.itemView).setText(line);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /** The resolutions of the channel's streams; a tapped one plays. */
    final class ResolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new GGTextView(parent.getContext());
            row.setPadding(Dimens.large, Dimens.medium, Dimens.large, Dimens.medium);
            row.setTextColor(Color.WHITE);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final StreamInfo stream = streams.get(position);
            ((TextView) holder.itemView).setText(stream.resolution + "p");
            // The listener is set again on every bind, so a recycled row plays the stream it shows
            // now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(stream);
                }
            });
        }

        @Override
        public int getItemCount() {
            return streams.size();
        }
    }
}
