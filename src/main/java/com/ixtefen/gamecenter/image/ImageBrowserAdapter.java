package com.ixtefen.gamecenter.image;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.resources.DrawableRes;
import com.ixtefen.gamecenter.ui.chat.message.MessageItem;
import com.ixtefen.gamecenter.ui.control.image.BBTouchImageLoadingView;

import java.util.List;

/**
 * The pages of the chat image browser: each a zoomable view of one stored image; a tap goes to the
 * callback.
 */
final class ImageBrowserAdapter extends PagerAdapter {
    private final List<MessageItem> images;
    private final BrowserCallback callback;

    ImageBrowserAdapter(List<MessageItem> images, BrowserCallback callback) {
        this.images = images;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BBTouchImageLoadingView page = new BBTouchImageLoadingView(container.getContext());
        page.loadImage(StorageManager.getInstance().getImagePath(images.get(position).imageId),
                DrawableRes.com_ixtefen_gamecenter_image_error);
        page.setOnClickListener(callback);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
