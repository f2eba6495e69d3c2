/*
 * Full-screen image browser for one chat session. The constructor flattens the session's image,
 * sticker and game image messages into one list of image items and works out which item to open
 * at. setupViews wires that list, a page listener and a callback into the browser view, sets an
 * index-of-total caption and schedules an auto-hide on the background executor after 2000 ms. Menu
 * actions and detaching cancel that pending hide, and menu actions work on the item at the
 * browser's selected index.
 */
package com.ixtefen.gamecenter.image;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import com.logging.core.Logger;
import com.ixtefen.android.uikit.image.browser.GImageBrowserView;
import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.gamecenter.thread.UiExecutor;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.chat.MessageFactory;
import com.ixtefen.gamecenter.ui.chat.forward.GGForwardSelectionActivity;
import com.ixtefen.gamecenter.ui.chat.message.ImageMessage;
import com.ixtefen.gamecenter.ui.chat.message.MessageItem;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that allows browsing image in chat room.
 */
public class GGChatSessionImageBrowserView extends BBBaseActionView
{
    /**
     * Flattened image items in message order; browser indexes map directly into this list.
     */
    private final List<MessageItem> images;

    /**
     * Stays -1 when no message matches the requested id.
     */
    int initialIndex = -1;

    GImageBrowserView browserView;

    /**
     * One shared instance, so the same runnable can be posted and later removed.
     */
    private Runnable autoHideRunnable = new AutoHideRunnable(GGChatSessionImageBrowserView.this);

    /**
     * Shows the action bar if it is hidden, hides it otherwise.
     */
    static void toggleActionBar(GGChatSessionImageBrowserView view)
    {
        // Any failure while reaching the action bar is logged and ignored, leaving the bar as it
        // was.
        try
        {
            ActionBar supportActionBar = view.getActivity().getSupportActionBar();
            if (supportActionBar != null)
            {
                if (supportActionBar.isShowing())
                {
                    supportActionBar.hide();
                }
                else
                {
                    supportActionBar.show();
                }
            }
        }
        catch (Exception e)
        {
            Logger.log(e);
        }
    }

    /**
     * Package-level static access to the private caption update.
     */
    static void setPageCaption(GGChatSessionImageBrowserView view, int index)
    {
        view.updateCaption(index);
    }

    public GGChatSessionImageBrowserView(Context context, String sessionKey, long msgId, int imageIndex)
    {
        super(context);
        images = new ArrayList<MessageItem>();

        for (SessionMessage message : ChatSessionManager.getInstance().getSession(sessionKey).getMessages())
        {
            // Image and sticker messages may expand to several items. The start index adds
            // imageIndex to the count collected so far: with 4 items before the message and
            // imageIndex 1, browsing opens at 5. Only the first message with msgId sets it.
            if (message.getType().startsWith("img") || message.getType().startsWith("sticker"))
            {
                if (initialIndex == -1 && msgId == message.getMsgId())
                {
                    initialIndex = images.size() + imageIndex;
                }
                ImageMessage imsg = new ImageMessage(message);
                List<MessageItem> all = imsg.getImageItems();
                images.addAll(all);
            }
            else if(message.getType().startsWith("game_image"))
            {
                // Game images add at most one item and ignore imageIndex; a null conversion adds
                // nothing.
                if(initialIndex==-1&& msgId == message.getMsgId())
                {
                    initialIndex = images.size();
                }
                MessageItem imsg = MessageFactory.create(message).toImageItem();
                if(imsg!=null)
                {
                    images.add(imsg);
                }
            }
        }
    }

    @Override
    protected final boolean isFloatToolbar()
    {
        return true;
    }

    @Override
    protected final int getMenuId()
    {
        return 0;
    }

    @Override
    public final void onOptionsItemSelected(MenuItem mi)
    {
        // The pending auto-hide is dropped so the bar stays up while the action runs.
        BackgroundExecutor.getInstance().removeCallbacks(autoHideRunnable);
        int currentIndex = browserView.getSelectedIndex();
        MessageItem imageItem = images.get(currentIndex);

        final int id = mi.getItemId();
        if (id == R.id.action_save)
        {
            String file = StorageManager.getInstance().getImagePath(imageItem.imageId);
            // Saving runs only if the image file is present, and the work is handed to the UI
            // executor.
            if (StorageManager.getInstance().fileExists(file))
            {
                UiExecutor.getInstance().execute(new CommandHandler(this, file, imageItem));
            }
        }
        else if (id == R.id.action_forward)
        {
            // Forwarding places the item on the chat clipboard for the selection screen, then
            // closes this activity.
            ChatClipboard.getInstance().setForwardItem(imageItem);
            GGForwardSelectionActivity.start(getContext());
            finishActivity();
        }
    }

    @Override
    protected final View createContentView(Context context)
    {
        browserView = new GImageBrowserView(context);
        // Opaque black behind the images.
        browserView.setBackgroundColor(0xFF000000);
        return browserView;
    }

    @Override
    public final void setupViews()
    {
        super.setupViews();

        // With 5 images, index 2 gives the caption 3/5, and an unmatched start index of -1 gives
        // 0/5.
        updateCaption(initialIndex);

        BrowserCallback callback = new BrowserCallback(this);

        PageListener pageListener = new PageListener(this);

        browserView.setPageChangeListener(pageListener);

        browserView.setAdapter(new ImageBrowserAdapter(images, callback));
        browserView.refresh();
        // Posted to the view's message queue, so it runs after setup returns.
        browserView.post(new LayoutRunnable(this));
        BackgroundExecutor.getInstance().postDelayed(autoHideRunnable, 2000);
    }

    private void updateCaption(int index)
    {
        setCaption((index + 1) + "/" + images.size());
    }

    @Override
    public final void onDetach()
    {
        // Removes the pending hide so it cannot fire after the view is detached.
        BackgroundExecutor.getInstance().removeCallbacks(autoHideRunnable);
        super.onDetach();
    }
}
