/*
 * Toggles the user's like on an image. Each tap sends the opposite of the known liked state, and
 * the reply's liked flag and count replace the local ones before the header's like text is
 * redrawn. A failed request changes nothing.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.GalleryUrls;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.ImageInfo;
import com.ixtefen.gamecenter.network.request.FormRequest;

/** "Like" of an image: the gallery server counts the like (or takes it back); the header shows the count. */
final class LikeClickListener implements View.OnClickListener {
    private final CommentHeaderView view;
    private final ImageInfo info;

    LikeClickListener(CommentHeaderView view, ImageInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        new FormRequest(GalleryUrls.getBaseUrl() + "like").put("session_key", AppState.getInstance().getSessionKey())
                .put("id", String.valueOf(info.imageId)).put("like", info.liked ? "0" : "1").send(new BannerDataListener<JsonObject>() {
                    @Override
                    public void setData(JsonObject answer) {
                        // The server's values are taken as they come rather than flipped locally,
                        // so the header matches the server after each answer.
                        info.liked = answer.get("liked").getAsBoolean();
                        info.likeCount = answer.get("likes").getAsInt();
                        // A count of 0 shows the like label instead of "0"; the icon follows
                        // liked.
                        view.likeText.setText(info.likeCount > 0 ? String.valueOf(info.likeCount)
                                : view.getContext().getString(GameStringIds.com_ixtefen_gamecenter_label_like));
                        view.likeText.setCompoundDrawablesWithIntrinsicBounds(info.liked ? GameDrawableIds.com_ixtefen_gamecenter_icon_like_selected
                                : GameDrawableIds.com_ixtefen_gamecenter_icon_like, 0, 0, 0);
                    }

                    @Override
                    public void onError(ErrorEvent error) {
                    }
                });
    }
}
