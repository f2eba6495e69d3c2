/*
 * The header above an image's comments, showing the picture, a like count and a comment count.
 * setImageInfo builds the image url from a pattern, loads it with Picasso into a box fitted to the
 * screen, shows a broken-picture icon if loading fails, and attaches a like click handler. Counts
 * above zero appear as numbers, otherwise as fixed labels. The like icon shows whether the image
 * is already liked. A null ImageInfo leaves the view untouched.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.ui.discover.gallery.GalleryUtils;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.ImageInfo;
import com.ixtefen.gamecenter.util.ViewUtils;
import com.ixtefen.gamecenter.display.DisplayUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class CommentHeaderView extends LinearLayout {

    /**
     * Unlike the other fields, likeText is package-visible; LikeClickListener is handed this view.
     */
    TextView likeText;
    private ImageView imageView;
    private TextView commentText;

    public CommentHeaderView(Context context) {
        super(context);
        // Every constructor goes through initView, so the child views exist whichever one the
        // system calls.
        this.initView(context);
    }

    public CommentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    /**
     * LinearLayout's three-argument constructor exists only from API 11, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CommentHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    private void initView(Context context) {

        inflate(context, GameLayoutIds.com_ixtefen_gamecenter_gallery_comment_header_view, this);
        imageView = (ImageView) this.findViewById(GameIdIds.image);
        likeText = (TextView) this.findViewById(GameIdIds.text_like);
        commentText = (TextView) this.findViewById(GameIdIds.text_comment);

    }

    public void setImageInfo(ImageInfo imageInfo, String pattern) {
        if (imageInfo != null) {
            // Every "{image_id}" in the pattern is replaced with the id formatted by
            // GalleryUtils.formatImageId. The pattern must not be null.
            String url = pattern.replace("{image_id}", GalleryUtils
                    .formatImageId(imageInfo.imageId));

            RequestCreator creator = Picasso.with(this.getContext()).load(url);
            // For example, on a 1080-pixel screen at 3x density the box is 1026 by 600 pixels.
            // centerInside keeps the aspect ratio so the whole image fits in that box.
            int width = ScreenInfo.width - DisplayUtils.getInstance().dpToPx(18);
            int height = DisplayUtils.getInstance().dpToPx(200);
            creator.resize(width, height).centerInside().error(
                    GameDrawableIds.com_ixtefen_gamecenter_icon_broken_picture).into(imageView);

            ViewUtils.setChildClick(this, GameIdIds.like_container,
                    new LikeClickListener(CommentHeaderView.this, imageInfo));
            if (imageInfo.likeCount > 0) {
                // Joining with "" makes the count a String, so the CharSequence overload of
                // setText is used instead of the resource-id overload an int would pick.
                this.likeText.setText("" + imageInfo.likeCount);
            } else {
                this.likeText.setText(GameStringIds.com_ixtefen_gamecenter_label_like);
            }

            if (imageInfo.commentCount > 0) {
                commentText.setText("" + imageInfo.commentCount);
            } else {
                commentText.setText(GameStringIds.com_ixtefen_gamecenter_label_comment);
            }

            int likeIcon = imageInfo.liked ?
                    GameDrawableIds.com_ixtefen_gamecenter_icon_like_selected :
                    GameDrawableIds.com_ixtefen_gamecenter_icon_like;
            // The icon goes on the left side only; the other three sides are set to none.
            this.likeText.setCompoundDrawablesWithIntrinsicBounds(likeIcon, 0, 0, 0);
        }
    }
}
