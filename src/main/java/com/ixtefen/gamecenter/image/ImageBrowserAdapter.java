/*
 * Feeds the chat image pager with one page per message. Each page finds its file through
 * StorageManager by the message's image id, and every page gets the same browser callback so a tap
 * toggles the action bar. The error drawable goes to the base adapter.
 */
package com.ixtefen.gamecenter.image;

import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.resources.DrawableRes;
import com.ixtefen.gamecenter.ui.chat.message.MessageItem;
import com.ixtefen.gamecenter.ui.control.image.BBTouchImageLoadingView;
import com.ixtefen.gamecenter.ui.control.image.ImagePagerAdapter;

import java.util.List;

/**
 * The pages of the chat image browser: each a zoomable view of one stored image; a tap goes to the
 * callback.
 */
final class ImageBrowserAdapter extends ImagePagerAdapter {
    private final List<MessageItem> images;
    private final BrowserCallback callback;

    ImageBrowserAdapter(List<MessageItem> images, BrowserCallback callback) {
        super(DrawableRes.com_ixtefen_gamecenter_image_error);
        this.images = images;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // The list is kept as given, not copied, so the page count reflects later changes to it.
        return images.size();
    }

    @Override
    protected String getPath(int position) {
        return StorageManager.getInstance().getImagePath(images.get(position).imageId);
    }

    @Override
    protected void onPageCreated(BBTouchImageLoadingView page) {
        page.setOnClickListener(callback);
    }
}
