/*
 * Renders one trophy slot of an achievement row: a centre cup or remote icon, optional left and
 * right "hand" connectors, and a caption. Each constructor inflates the same layout into this view
 * and caches its children. bindTrophies then sets each child's visibility and image from up to
 * three achievements. Clicks and tags applied to this view are redirected to the inner wrapper
 * child, so callers that tag or listen on a TrophyView actually configure that wrapper.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.AchievementDrawables;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.model.Achievement;
import com.ixtefen.gamecenter.ui.control.GGCircleImageView;
import com.squareup.picasso.Picasso;

public class TrophyView extends RelativeLayout
{
    private ImageView trophyIcon;
    private GGCircleImageView iconView;
    private View leftHand;
    private View rightHand;
    private TextView captionView;
    /**
     * Inner view that receives the click listeners and tags passed to this view. It is assigned in
     * initViews, so the overrides below rely on initViews having run in the constructor.
     */
    private View wrapper;

    public TrophyView(Context context)
    {
        super(context);
        initViews();
    }

    public TrophyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public TrophyView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(21)
    public TrophyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The centre achievement is required because its status and flags are read unconditionally.
     * The left and right arguments may be null, which hides the matching hand. Every branch sets
     * visibility explicitly, so a reused view carries no visibility over from its previous bind.
     */
    public final void bindTrophies(Achievement lAchievement, Achievement cAchievement, Achievement rAchievement)
    {
        if (lAchievement == null)
        {
            // INVISIBLE rather than GONE keeps the hand's space in the layout.
            leftHand.setVisibility(View.INVISIBLE);
        }
        else
        {
            leftHand.setVisibility(View.VISIBLE);

            if (cAchievement.isAchieved() || cAchievement.isRedeemed())
            {
                leftHand.setBackgroundResource(AchievementDrawables.com_ixtefen_gamecenter_achievement_trophy_hand_highlight);
            }
            else 
            {
                leftHand.setBackgroundResource(AchievementDrawables.com_ixtefen_gamecenter_achievement_trophy_hand);
            }
        }

        if (rAchievement == null)
        {
            rightHand.setVisibility(View.INVISIBLE);
        }
        else 
        {
            rightHand.setVisibility(View.VISIBLE);
        
            // The right hand gets the highlight drawable when rAchievement is either achieved or
            // redeemed; otherwise it gets the plain one.
            if (rAchievement.isAchieved() || rAchievement.isRedeemed())
            {
                rightHand.setBackgroundResource(AchievementDrawables.com_ixtefen_gamecenter_achievement_trophy_hand_highlight);
            }
            else
            {
                rightHand.setBackgroundResource(AchievementDrawables.com_ixtefen_gamecenter_achievement_trophy_hand);
            }
        }

        // Status picks the centre picture: 1 shows the gold cup, 2 hides the cup and shows the
        // circular remote icon, and 0 or any other value shows the gray cup.
        switch (cAchievement.getStatus())
        {
        default:
        case 0:
            iconView.setVisibility(View.INVISIBLE);
            trophyIcon.setVisibility(View.VISIBLE);
            trophyIcon.setImageResource(GameDrawableIds.com_ixtefen_gamecenter_icon_achievement_cupgray);
            break;
        case 1:
            iconView.setVisibility(View.INVISIBLE);
            trophyIcon.setVisibility(View.VISIBLE);
            trophyIcon.setImageResource(GameDrawableIds.com_ixtefen_gamecenter_icon_achievement_cupgold);
            break;
        case 2:
            iconView.setVisibility(View.VISIBLE);
            trophyIcon.setVisibility(View.GONE);

            String iconUrl = cAchievement.getIconUrl();

            // With no URL, any pending Picasso load into this reused view is cancelled so it
            // cannot arrive later, and the old image is cleared.
            if (TextUtils.isEmpty(iconUrl))
            {
                Picasso.with(getContext()).cancelRequest(iconView);
                iconView.setImageDrawable(null);
            }
            else
            {
                // noFade makes the loaded icon appear without Picasso's fade-in animation.
                Picasso.with(getContext()).load(iconUrl).placeholder(null).noFade().into(iconView);
            }
            break;
        }

        // The caption follows isAchieved alone; isRedeemed has no effect on it.
        if (cAchievement.isAchieved())
        {
            captionView.setVisibility(View.VISIBLE);
        }
        else 
        {
            captionView.setVisibility(View.GONE);
        }
    }

    private void initViews()
    {
        // Passing this as the root attaches the inflated children directly under this
        // RelativeLayout, which is why the findViewById calls below can find them.
        inflate(getContext(), GameLayoutIds.com_ixtefen_gamecenter_view_achievement_trophy, this);

        trophyIcon = (ImageView)findViewById(GameIdIds.com_ixtefen_gamecenter_iv_trophy);
        iconView = (GGCircleImageView)findViewById(GameIdIds.com_ixtefen_gamecenter_iv_icon);
        leftHand = findViewById(GameIdIds.com_ixtefen_gamecenter_trophy_left_hand);
        rightHand = findViewById(GameIdIds.com_ixtefen_gamecenter_trophy_right_hand);
        captionView = (TextView)findViewById(GameIdIds.com_ixtefen_gamecenter_tv_trophy_caption);
        wrapper = findViewById(GameIdIds.com_ixtefen_gamecenter_trophy_wrapper);
    }

    /**
     * Listeners go to the wrapper, so the TrophyView itself never gets a click listener through
     * this method.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener)
    {
        wrapper.setOnClickListener(listener);
    }

    /**
     * Both tag setters and both getters go through the wrapper, so a tag set here is read back
     * from the wrapper rather than from this view.
     */
    @Override
    public void setTag(Object tag)
    {
        wrapper.setTag(tag);
    }

    @Override
    public void setTag(int i, Object tag)
    {
        wrapper.setTag(i, tag);
    }

    @Override
    public Object getTag()
    {
        return wrapper.getTag();
    }

    @Override
    public Object getTag(int i)
    {
        return wrapper.getTag(i);
    }
}
