/*
 * Loads one gallery image's details into a comment header and the comment bar's stats. initViews
 * finds the header and starts the bar's stats for the image's URL. bindData then registers this
 * view on the JSON loader and starts the load, which ends either in setData with the parsed
 * ImageInfo or in onError with an ImageInfo that carries only the id. initViews must run before
 * bindData, since both callbacks write to the header, and release unregisters the view from the
 * loader.
 */
package com.ixtefen.gamecenter.ui.games.discover;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.data.JsonLoader;
import com.ixtefen.gamecenter.game.ui.discover.gallery.GalleryUtils;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.GalleryUrls;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.ImageInfo;
import com.ixtefen.gamecenter.game.ui.discover.gallery.view.CommentHeaderView;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.comment.GGCommentBar;

/**
 * A gallery image's details: the image with its likes (which the user can add to) and comment
 * count, from the gallery server, and the comment bar of the image's comments.
 */
final class ImageDetailView extends BBBaseActionView implements BannerDataListener<ImageInfo> {
    private final long imageId;
    private final String pattern;
    private CommentHeaderView header;
    /**
     * The loader's address is built on each load, so it carries the session key that is current at
     * that time; the answer is mapped to ImageInfo with Gson.
     */
    private final JsonLoader<ImageInfo> loader = new JsonLoader<ImageInfo>() {
        @Override
        protected String getUrl() {
            return GalleryUrls.getImageUrl(imageId) + "&session_key=" + AppState.getInstance().getSessionKey();
        }

        @Override
        protected ImageInfo parse(JsonElement answer) {
            return new Gson().fromJson(answer, ImageInfo.class);
        }
    };

    ImageDetailView(Context context, long imageId, String pattern, byte unused) {
        super(context);
        this.imageId = imageId;
        this.pattern = pattern;
    }

    @Override
    protected int getLayoutId() {
        return GameLayoutIds.com_ixtefen_gamecenter_discover_image_detail;
    }

    @Override
    public void initViews() {
        header = (CommentHeaderView) findViewById(GameIdIds.comment_header);
        ((GGCommentBar) findViewById(GameIdIds.comment_bar)).loadStats(GalleryUtils.toImageUrl(pattern, imageId));
    }

    @Override
    public void bindData() {
        // The listener is added before the load starts, so an answer that arrives at once still
        // reaches this view.
        loader.addListener(this);
        loader.load();
    }

    @Override
    public void setData(ImageInfo info) {
        header.setImageInfo(info, pattern);
    }

    @Override
    public void onError(ErrorEvent error) {
        // On failure the header still gets an ImageInfo, with only the image id set, so it is
        // given the id rather than nothing.
        ImageInfo info = new ImageInfo();
        info.imageId = imageId;
        header.setImageInfo(info, pattern);
    }

    @Override
    public void release() {
        loader.removeListener(this);
    }
}
