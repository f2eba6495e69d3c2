/*
 * Shows a fuller player profile than the header: avatar, team logo loaded through the shared
 * Volley image loader, full name, nationality and league, team, height and weight, preferred-foot
 * ratings and a watch-list button. Each constructor inflates the layout before initViews caches
 * the child views. setPlayerInfo then fills them from one PlayerBasic and keeps it in player. The
 * watch-list button's selected state comes from FavoritesManager when a player is set, or from
 * setWLSelected.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.fo3.FavoritesManager;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.buddies.ImageLoader;

public class FIFAPlayerProfileView extends RelativeLayout {

    private TextView nameView;
    private TextView countryLeagueView;
    private TextView teamView;
    private TextView heightWeightView;
    private PlayerAvatarView avatarView;
    private String region;
    ImageView wlButton;
    PlayerBasic player;
    private ProfileActionListener actionListener;
    private NetworkImageView teamLogoView;
    private ImageView footView;
    private TextView leftAbilityView;
    private TextView rightAbilityView;

    public FIFAPlayerProfileView(Context context) {
        super(context);
        // Must run before initViews, whose findViewById calls need the inflated children.
        inflate(context, R.layout.com_ixtefen_gamecenter_fifa_player_profile_view, this);
        initViews();
    }

    public FIFAPlayerProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.com_ixtefen_gamecenter_fifa_player_profile_view, this);
        initViews();
    }

    private void initViews() {
        region = AppConfig.getInstance().getRegion();

        avatarView = (PlayerAvatarView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.text_name);
        heightWeightView = (TextView) findViewById(R.id.text_height_weight);
        teamView = (TextView) findViewById(R.id.text_team);
        countryLeagueView = (TextView) findViewById(R.id.text_country_league);
        teamLogoView = (NetworkImageView) findViewById(R.id.iv_team);

        wlButton = (ImageView) findViewById(R.id.btn_addwl);
        wlButton.setOnClickListener(new ProfileWatchListClickListener(this));

        footView = (ImageView) findViewById(R.id.foot);
        leftAbilityView = (TextView) findViewById(R.id.left_ability);
        rightAbilityView = (TextView) findViewById(R.id.right_ability);
    }

    /**
     * A null player is stored, but no view is touched, so the previous content stays visible.
     */
    public void setPlayerInfo(PlayerBasic player) {
        this.player = player;
        if (this.player != null) {

            avatarView.setPlayerImage(this.player.spid, this.player.player_img);
            teamLogoView.setImageUrl(this.player.team_img, ImageLoader.getInstance().getImageLoader());
            nameView.setText(this.player.full_name);
            // Joined with " | ", so nationality X and league Y show as "X | Y". The same pattern
            // below turns height 180 and weight 75 into "180cm | 75kg".
            countryLeagueView.setText(this.player.nationality + " | " + this.player.league);
            teamView.setText(this.player.team);
            heightWeightView.setText(this.player.height + "cm | " + this.player.weight + "kg");

            // Selected when FavoritesManager already holds this player's spid.
            wlButton.setSelected(FavoritesManager.getInstance().contains(this.player.spid));
            
            // The preferred side shows 5 and the other side shows weak_foot_ability. Anything but
            // a case-insensitive Left counts as right.
            if ("Left".equalsIgnoreCase(this.player.preferred_foot)) {
                footView.setImageResource(R.drawable.foot_icon_left);
                leftAbilityView.setText("5");
                rightAbilityView.setText("" + this.player.weak_foot_ability);
            } else {
                footView.setImageResource(R.drawable.foot_icon_right);
                leftAbilityView.setText("" + this.player.weak_foot_ability);
                rightAbilityView.setText("5");
            }
        }
    }

    /**
     * Lets a caller update the button after favorites change, without setting the player again.
     */
    public void setWLSelected(boolean selected) {
        wlButton.setSelected(selected);
    }

    public void setActionListener(ProfileActionListener listener) {
        actionListener = listener;
    }
}
