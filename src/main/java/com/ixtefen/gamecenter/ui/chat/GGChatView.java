/*
 * Base screen for one chat session. It inflates the chat layout, and onInit then connects the
 * history list, the input box, the send button and the two option buttons, with a subclass hook
 * run partway through. Lifecycle pairs keep shared state balanced: onStart and onStop register and
 * unregister five event-bus listeners, while onResume and onPause enter and leave the session,
 * toggle the forward-arrival listener, and restore or save a draft keyed by getEventSessionID().
 * The static helpers take the view as an argument and show dialogs, most of them built from
 * whatever ChatClipboard holds. Each send path calls the presenter and then refreshHost().
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.logging.core.Logger;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.buddies.ChatReadTracker;
import com.ixtefen.gamecenter.buddies.draft.DraftEntry;
import com.ixtefen.gamecenter.buddies.draft.DraftManager;
import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gamecenter.manager.UserInfoManager;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.chat.dialog.ForwardAttachmentDialog;
import com.ixtefen.gamecenter.ui.chat.dialog.ForwardMediaDialog;
import com.ixtefen.gamecenter.ui.chat.dialog.ForwardPlainDialog;
import com.ixtefen.gamecenter.ui.chat.message.ContactItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardAttachmentItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardMediaItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardPlainItem;
import com.ixtefen.gamecenter.ui.chat.message.PastedMessage;
import com.ixtefen.gamecenter.ui.chat.session.ChatPresenter;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.chat.session.IncomingMessage;
import com.ixtefen.gamecenter.ui.control.BTEmojiEditText;
import com.ixtefen.gamecenter.ui.control.GGPastePreviewDialogView;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;
import com.ixtefen.gamecenter.ui.control.list.BBRefreshableChatListView;
import com.ixtefen.gamecenter.ui.control.list.ListListener;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gxx.commons.util.KeyboardUtils;
import com.ixtefen.gas.R;

/**
 * Base view of a chat session: message list, input box and send options.
 */
public abstract class GGChatView extends BBBaseActionView implements View.OnTouchListener, AbsListView.OnScrollListener {
    /**
     * It is the unique identifier of buddy chat session
     */
    public long sessionId = 0;

    /**
     * The chat list view to display the chat history
     */
    protected BBRefreshableChatListView chatListView;

    /**
     * The session state of this chat
     */
    public ChatSession chatSession;

    /**
     * chat presenter is responsible for sending the chat items
     */
    protected ChatPresenter presenter;

    /**
     * The edit text where user input the text to be sent
     */
    protected BTEmojiEditText inputEditText;

    /**
     * The view will display when new message received
     */
    View bannerView;

    /**
     * The text will be displayed on new message tip view
     */
    TextView bannerText;

    /**
     * The host returned by the subclass through getViewHost()
     */
    protected ChatViewHost viewHost;

    /**
     * Shows a preview with Cancel and Send only when the clipboard holds a PastedMessage with
     * non-empty text; any other clip, or an empty text, shows nothing. The chosen text goes to
     * PasteConfirmCallback together with the view.
     */
    static void showPasteDialog(GGChatView view) {
        Context context = view.getContext();
        if (context != null) {
            Object clip = ChatClipboard.getInstance().getClip();
            if (clip instanceof PastedMessage) {
                String text = ((PastedMessage) clip).text;
                if (!TextUtils.isEmpty(text)) {
                    GGPastePreviewDialogView previewView = new GGPastePreviewDialogView(context);
                    previewView.setText(text);
                    new MaterialDialog.Builder(context).customView(previewView, false)
                            .negativeText(R.string.com_ixtefen_gamecenter_label_cancel).positiveText(R.string.com_ixtefen_gamecenter_label_send)
                            .callback(new PasteConfirmCallback(view, text)).show();
                }
            }
        }
    }

    /**
     * Unlike the text paste, this takes the contact directly instead of reading the clipboard, so
     * a preview is shown for any item passed in.
     */
    static void showContactPasteDialog(GGChatView view, ContactItem item) {
        Context context = view.getContext();
        if (context != null) {
            GGPastePreviewDialogView previewView = new GGPastePreviewDialogView(context);
            previewView.setContact(item);
            new MaterialDialog.Builder(context).customView(previewView, false).negativeText(R.string.com_ixtefen_gamecenter_label_cancel)
                    .positiveText(R.string.com_ixtefen_gamecenter_label_send).callback(new ContactPasteCallback(view, item)).show();
        }
    }

    static void showNewMessageBanner(GGChatView view, IncomingMessage message) {
        // A ViewStub can be inflated only once, so the banner is inflated on the first call and
        // stored. Later calls reuse bannerView and bannerText.
        if (view.bannerView == null) {
            view.bannerView = ((ViewStub) view.findViewById(R.id.new_message_banner_stub)).inflate();
            view.bannerView.setOnClickListener(new BannerClickListener(view));
            view.bannerText = (TextView) view.bannerView.findViewById(R.id.com_ixtefen_gamecenter_tv_incoming_chat_message);
        }
        String text = message.getText(0);
        long senderId = message.getSenderId();
        // The sender may be no buddy (a member of a group), so the user's record is read.
        AvatarLoader sender = UserInfoManager.getInstance().getUserInfo(senderId);
        // The banner text is the sender's name, a colon and the message: a sender named Ann who
        // wrote "hi" gives "Ann: hi".
        view.bannerText.setText(sender.getNameByConvention() + ": " + text);
        view.bannerView.setVisibility(View.VISIBLE);
    }

    static void showForwardMediaDialog(GGChatView view, boolean restart) {
        if (view.getContext() != null) {
            Object clip = ChatClipboard.getInstance().getClip();
            if (clip instanceof ForwardMediaItem) {
                ForwardMediaItem item = (ForwardMediaItem) clip;
                // The dialog cannot be dismissed by back or by an outside touch, so it closes only
                // through ForwardMediaListener, which also receives the restart flag.
                new ForwardMediaDialog(view.getContext(), item).setCancelable(false).setCanceledOnTouchOutside(false)
                        .setListener(new ForwardMediaListener(view, item, restart)).show();
            }
        }
    }

    static void showForwardConfirmDialog(GGChatView view) {
        Context context = view.getContext();
        if (context != null) {
            new MaterialDialog.Builder(context)
                    .content(R.string.com_ixtefen_gamecenter_label_forward_confirm_dialog_content)
                    .negativeText(R.string.com_ixtefen_gamecenter_label_cancel).positiveText(R.string.com_ixtefen_gamecenter_label_ok)
                    .callback(new ForwardConfirmCallback(view)).show();
        }
    }

    static void showForwardAttachmentDialog(GGChatView view, boolean restart) {
        if (view.getContext() != null) {
            Object clip = ChatClipboard.getInstance().getClip();
            if (clip instanceof ForwardAttachmentItem) {
                ForwardAttachmentItem item = (ForwardAttachmentItem) clip;
                new ForwardAttachmentDialog(view.getContext(), item).setCancelable(false).setCanceledOnTouchOutside(false)
                        .setListener(new ForwardAttachmentListener(view, item, restart)).show();
            }
        }
    }

    // Restarts the hosting activity with forwarding turned off
    static void restartWithoutForwarding(GGChatView view) {
        Activity activity = view.getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            // The copy keeps the original extras and component, and only the forwarding extra is
            // set to false.
            Intent restartIntent = new Intent(intent);
            restartIntent.putExtra("EXTRA_IS_FORWARDING", false);
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Finishing comes before the new start. Each overridePendingTransition(0, 0) call
            // suppresses the animation of the transition just requested, so the restart shows no
            // exit or enter animation.
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity.startActivity(restartIntent);
            activity.overridePendingTransition(0, 0);
        }
    }

    static void showForwardPlainDialog(GGChatView view, boolean restart) {
        if (view.getContext() != null) {
            Object clip = ChatClipboard.getInstance().getClip();
            if (clip instanceof ForwardPlainItem) {
                ForwardPlainItem item = (ForwardPlainItem) clip;
                new ForwardPlainDialog(view.getContext(), item).setCancelable(false).setCanceledOnTouchOutside(false)
                        .setListener(new ForwardPlainListener(view, item, restart)).show();
            }
        }
    }

    static void showFeedbackSentDialog(GGChatView view) {
        Context context = view.getContext();
        if (context != null) {
            // build() is used instead of show() so the content view can be changed before the
            // dialog appears. Cancelling the dialog goes to FeedbackDialogListener, not to the
            // button callback.
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .content(R.string.com_ixtefen_gamecenter_label_feedback_sent).contentGravity(com.afollestad.materialdialogs.GravityEnum.CENTER)
                    .negativeText(R.string.com_ixtefen_gamecenter_label_back_to_game)
                    .positiveText(R.string.com_ixtefen_gamecenter_label_stay_in_gas).callback(new FeedbackDialogCallback(view))
                    .cancelListener(new FeedbackDialogListener(view)).build();
            // The second argument is the top position, so the tick image sits above the message
            // text.
            dialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_ixtefen_gamecenter_image_sent_tick, 0, 0);
            dialog.getContentView().setCompoundDrawablePadding(Dimens.drawablePadding);
            dialog.show();
        }
    }

    static void sendInputText(GGChatView view) {
        // The text is trimmed before the empty check. "  hi  " sends "hi", while "   " sends
        // nothing and leaves the box unchanged, because the box is cleared only when a send
        // happens.
        String text = view.inputEditText.getText().toString();
        // text containing a NUL character is sent untrimmed
        if (!text.contains("\0")) {
            text = text.trim();
        }
        if (!text.isEmpty()) {
            view.inputEditText.setText("");
            view.sendText(text);
        }
    }

    /**
     * This constructor leaves sessionId at 0 and viewHost null.
     */
    public GGChatView(Context context) {
        super(context);
    }

    public GGChatView(Context context, long sessionId) {
        super(context);
        this.sessionId = sessionId;
        // getViewHost() runs from this base constructor, before the subclass's own field
        // initializers and constructor body. An override must therefore not depend on subclass
        // fields.
        viewHost = getViewHost();
    }

    @Override
    protected final boolean handlesBackPress() {
        // Returning true routes the back key to onBackPressed below.
        return true;
    }

    public long getSessionId() {
        return sessionId;
    }

    /**
     * The host is notified first so the new row exists when it scrolls to the bottom. When no host
     * is set, nothing happens.
     */
    public final void refreshHost() {
        if (viewHost != null) {
            viewHost.notifyDataChanged();
            viewHost.scrollToBottom();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewHost.onResume();
        // This listener is registered here and unregistered in onPause, so it is active only while
        // the chat is in the foreground.
        EventBus.getInstance().register("on_forward_chat_arrival", forwardArrivalListener);
        ChatSessionManager.getInstance().enterSession(chatSession.getSessionKey());
        // Drafts are keyed by the session key, so each kind of chat keeps its own. saveDraft
        // uses the same key.
        String lastDraft = DraftManager.getInstance().getDraft(getEventSessionID()).text;
        // Only a non-empty draft is put back. DraftRestoreTask then runs one second later on the
        // background executor.
        if (!TextUtils.isEmpty(lastDraft)) {
            inputEditText.setText(lastDraft);
            BackgroundExecutor.getInstance().postDelayed(new DraftRestoreTask(this), 1000);
        }
    }

    protected final void sendEmoticon(StickerItem item) {
        presenter.sendEmoticon(item);
        refreshHost();
    }

    /**
     * The current entry is read, its text replaced and the entry written back under the same key,
     * so the entry's other fields are kept. An empty string clears the draft text.
     */
    private void saveDraft(String keyIn) {
        DraftEntry entry = DraftManager.getInstance().getDraft(getEventSessionID());
        entry.text = keyIn;
        DraftManager.getInstance().saveDraft(getEventSessionID(), entry);
    }
    
    /*********************** Overrides of BBBaseActionView *********************/
    @Override
    protected final View createContentView(Context context) {
        // The layout is inflated without a parent; getLayoutId reports the same layout id.
        return LayoutInflater.from(context).inflate(R.layout.com_ixtefen_gamecenter_chat_view, null);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_chat_view;
    }
    
    @Override
    public void onInit() {
        // clearUnreadState dereferences chatSession, so the session must be set before onInit
        // runs. setupViews runs before this method assigns chatListView and inputEditText.
        super.onInit();
        clearUnreadState();
        
        setupViews();
        
        chatListView = (BBRefreshableChatListView) findViewById(R.id.buddy_chat_history);
        chatListView.setListener(listListener);
        chatListView.setOnTouchListener(this);
        chatListView.setOnScrollListener(this);
        // The host gets the list only after the list's own listener, touch and scroll handlers are
        // set.
        viewHost.attachListView(this.chatListView);
        viewHost.setListener(new HostListener(this));

        // find edit text
        inputEditText = (BTEmojiEditText) findViewById(R.id.buddy_chat_content);

        // set up send button
        final ImageButton sendButton = (ImageButton) findViewById(R.id.buddy_chat_btn_send);
        // The send button is optional in the layout. The two option buttons below are used without
        // a null check.
        if (sendButton != null) {
            sendButton.setOnClickListener(new SendClickListener(this));
        }

        // set up extention option button
        final View gamiEmoBtn = findViewById(R.id.option_photo);
        final View imageBtn = findViewById(R.id.option_gallery);
        imageBtn.setOnClickListener(new GalleryClickListener(this));
        gamiEmoBtn.setOnClickListener(new PhotoClickListener(this));

        // listen for the image selection result
        registerCommand(43981, new ActivityResultListener(this));

        // setup text input
        inputEditText.clearFocus();

        // The watcher gets both option buttons and the send button, which may be null, along with
        // this view.
        inputEditText.addTextChangedListener(new ComposerTextWatcher(this, imageBtn, gamiEmoBtn, sendButton));
    }
    
    @Override
    public final void onBackPressed() {
        // The keyboard is hidden before the activity finishes.
        KeyboardUtils.hideKeyboard(inputEditText);
        exitChat();
    }
    
    private void hideNewMessageBanner() {
        // This does nothing when the banner was never inflated or is already hidden.
        if (bannerView == null || !bannerView.isShown()) {
            return;
        }
        bannerView.setVisibility(View.GONE);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // The same five names and listener instances are unregistered in onStop, so each start is
        // balanced by a stop.
        EventBus.getInstance().register("on_image_display", imageListener);
        EventBus.getInstance().register("on_sticker_selected", stickerListener);
        EventBus.getInstance().register("paste_chat", pasteListener);
        EventBus.getInstance().register("forward_chat", forwardListener);
        EventBus.getInstance().register("on_browser_url", browserListener);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getInstance().unregister("on_image_display", imageListener);
        EventBus.getInstance().unregister("on_sticker_selected", stickerListener);
        EventBus.getInstance().unregister("paste_chat", pasteListener);
        EventBus.getInstance().unregister("forward_chat", forwardListener);
        EventBus.getInstance().unregister("on_browser_url", browserListener);
    }

    protected final void sendText(final String keyIn) {
        presenter.sendText(keyIn);
        refreshHost();
    }

    protected final void sendForwardMedia(final ForwardMediaItem item) {
        // Without media, nothing is sent, including any text the item carries.
        if (item.getMedia() == null) {
            return;
        }
        // if the item carries text, send it out first
        if (!TextUtils.isEmpty(item.getMessage())) {
            sendText(item.getMessage());
        }
        presenter.sendMedia(item);

        refreshHost();
    }

    protected final void sendForwardAttachment(final ForwardAttachmentItem item) {
        if (item.getAttachment() == null) {
            return;
        }
        // if the item carries text, send it out first
        if (!TextUtils.isEmpty(item.getMessage())) {
            sendText(item.getMessage());
        }
        presenter.sendAttachment(item);

        refreshHost();
    }

    /**
     * There is no null check here, so the item is always passed to the presenter.
     */
    protected final void sendForwardPlain(final ForwardPlainItem item) {

        // if the item carries text, send it out first
        if (!TextUtils.isEmpty(item.getMessage())) {
            sendText(item.getMessage());
        }
        presenter.sendForwardItem(item);

        refreshHost();
    }

    /*********************** Code for implementation of Avoid Keyboard block *********************/
    private int lastHeight = -1;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The height is captured only on the first size change and never updated, so later sizes
        // are compared with that first height.
        if (lastHeight == -1) {
            lastHeight = h;
        }
        // For example, a first height of 1800 that shrinks to 1100 gives 700, which is above 100,
        // so the list scrolls to the bottom. A drop of 100 pixels or less is ignored.
        if (lastHeight - h > 100) {
            viewHost.scrollToBottom();
        }
    }
    
    /*********************** Callbacks for chat list events *********************/  
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty visible range would make the end check below meaningless, so it is skipped.
        if (visibleItemCount == 0) {
            return;
        }
        // The banner hides once the last row is visible: first item 10, 5 visible and 15 in total
        // gives 10 + 5 == 15.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            hideNewMessageBanner();
        }
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press acts. It hides the keyboard, clears input focus and hides the
        // emoticon helper.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isKeyboardShown()) {
                KeyboardUtils.hideKeyboard(this);
            }
            if (inputEditText != null)
                inputEditText.clearFocus();
            View helperView = findViewById(R.id.emoticon_helper);
            helperView.setVisibility(View.GONE);
        }
        // This returns the view's own touch result as the listener result; true would stop the
        // list from handling the event itself.
        return super.onTouchEvent(event);
    }
    
    /*********************** Overrides of BBBaseActionView *********************/
    @Override
    public final void onPause() {
        super.onPause();

        // This mirrors onResume, undoing its registration and session entry in the same order.
        EventBus.getInstance().unregister("on_forward_chat_arrival", forwardArrivalListener);

        EventBus.getInstance().post("update_recent_chat_without_bind_data", new FullImageEvent());
        ChatSessionManager.getInstance().leaveSession(chatSession.getSessionKey());

        // When the box is empty, an empty draft is saved, so clearing the text also clears any
        // earlier draft for this key.
        if (inputEditText.getText() != null && !TextUtils.isEmpty(inputEditText.getText().toString())) {
            saveDraft(inputEditText.getText().toString());
        } else {
            saveDraft("");
        }
    }

    @Override
    public final void onDestroy() {
        // The focus listener is detached before the field is dropped, so the edit text no longer
        // calls back into this view.
        if (inputEditText != null) {
            inputEditText.setOnFocusChangeListener(null);
        }
        inputEditText = null;
        viewHost.onDestroy();
        // Unread state is cleared again on destroy, as it was in onInit, so messages received
        // while the screen was open are marked read too.
        clearUnreadState();
        super.onDestroy();
    }
    
    public final void exitChat() {
        finishActivity();
        
        Activity activity = getActivity();
        // If this chat was the root of its task, finishing would leave no activity in the task, so
        // the home screen (when the app registered one) is started.
        if (activity != null && activity.isTaskRoot() && AppRegistry.getActivityClass("home") != null) {
            // CLEAR_TOP brings an existing home instance to the front, finishing any activities
            // above it, instead of stacking a new one.
            startActivity(new Intent(activity, AppRegistry.getActivityClass("home")).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
    
    /*********************** Callback to send chat item *********************/  
    protected final void sendContactItem(final ContactItem item) {
        // A contact is sent with empty forward and parent ids.
        presenter.sendContact(item, "", "");
        refreshHost();
    }

    protected final void handleCameraImage(final Uri imageUri) {
        Logger.debug("We get the image from the camera");
        // Only the path part of the URI is decoded, asynchronously; the decoded result goes to
        // CameraImageCallback.
        ImageLoader.decodeLater(imageUri.getPath(), new CameraImageCallback(this));
    }

    protected final void sendPastedMessage(final PastedMessage item) {
        // Routing goes by type and stickerType. Type 1 with stickerType 3 or 4 sends stickerData
        // as text, other type 1 items go through sendSticker, type 0 goes through sendPastedText,
        // and any other type is ignored.
        if (item.getType() == 1) {
            if (item.stickerType == 3
                    || item.stickerType == 4) {
                sendMessageWithExtras(item.stickerData, "", "");
            } else {
                presenter.sendSticker(item, "", "");
                refreshHost();
            }
        } else if (item.getType() == 0) {
            presenter.sendPastedText(item, "", "");
            refreshHost();
        }
    }

    protected final void sendMessageWithExtras(final String keyIn, final String forwardId, final String parentId) {
        // Every text send with extras also refreshes the host.
        presenter.sendTextWithExtras(keyIn, forwardId, parentId);
        refreshHost();
    }
    
    /*********************** Listeners which other communicate with this chat view *********************/  
    private ListListener listListener = new ChatListListener(this);

    /**
     * Each listener is created once per view and kept in a field, so the same instance that was
     * registered is the one unregistered.
     */
    private BuddyUpdateListener imageListener = new ImageDisplayListener(this);

    private BuddyUpdateListener stickerListener = new StickerSelectListener(this);

    private BuddyUpdateListener forwardListener = new ForwardChatListener(this);

    private EventListener browserListener = new BrowserUrlListener(this);

    private BuddyUpdateListener forwardArrivalListener = new ForwardArrivalListener(this);

    private BuddyUpdateListener pasteListener = new PasteChatListener(this);
    

    /*********************** Methods for subclasses to do business after chat view initialization *********************/  
    public abstract void setupViews();

    /**
     * This method has no effect.
     */
    public static void doNothing(){}

    /** Leaves the session that shows, before another chat takes the screen. */
    public static void clearCurrentChat() {
        // This leaves every session known to the manager, not only this view's.
        ChatSessionManager.getInstance().leaveAllSessions();
    }

    private void clearUnreadState() {
        // Clear the unread messages for this chat view
        chatSession.resetUnreadState();
        // The event carries the target id so other screens can update their unread counts; the
        // read mark is set under the session key.
        EventBus.getInstance().post("on_chat_unread_changed", new FullImageEvent(Long.valueOf(chatSession.getTargetId())));

        // The read mark is keyed by the session key, like the drafts.
        ChatReadTracker.getInstance().markRead(getEventSessionID());
    }
    
    /*********************** Methods should be implemented for subclasses *********************/  
    protected abstract String getEventSessionID();

    /**
     * This is called from the two-argument constructor; its result is used by onResume, onInit,
     * onSizeChanged and onDestroy.
     */
    protected abstract ChatViewHost getViewHost();

    /**
     *  Always return a valid ChatPresenter
     */
    protected abstract ChatPresenter getChatController();

    /**
     *  Always return a valid ChatSession
     */
    protected abstract ChatSession getChatAdapter();
}
