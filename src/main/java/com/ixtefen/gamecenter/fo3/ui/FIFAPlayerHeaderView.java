/*
 * Shows a compact player header: avatar, short name, nationality, preferred-foot icon with left
 * and right foot ratings, up to three position ratings, and a watch-list button whose selected
 * state follows FavoritesManager. initViews inflates the layout and caches the child views once.
 * setPlayerInfo then fills them from one PlayerBasic and keeps it in player, where getPlayerID and
 * onVisibilityChanged read it. The vs and watch-list buttons get listener objects built around
 * this view, while avatar, name and country only become clickable after a separate call to
 * bindClickListeners.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.fo3.FavoritesManager;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;

public class FIFAPlayerHeaderView extends RelativeLayout {

    private TextView nameView;
    private TextView countryView;
    private PlayerAvatarView avatarView;
    /**
     * Package-private, like player and actionListener, so other classes in this package can reach
     * it directly.
     */
    ImageView wlButton;
    private ImageView vsButton;
    private String region;
    private PositionStatView position1View;
    private PositionStatView position2View;
    private PositionStatView position3View;
    private ImageView footView;
    private TextView leftAbilityView;
    private TextView rightAbilityView;
    PlayerBasic player;
    HeaderActionListener actionListener;

    public FIFAPlayerHeaderView(Context context) {
        super(context);
        initViews();
    }

    public FIFAPlayerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflation attaches the layout's children to this view, and every findViewById below
        // depends on it running first.
        inflate(getContext(), R.layout.com_ixtefen_gamecenter_fifa_player_profile_header, this);
        avatarView = (PlayerAvatarView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.text_name);
        countryView = (TextView) findViewById(R.id.text_country);

        region = AppConfig.getInstance().getRegion();

        position1View = (PositionStatView) findViewById(R.id.position_1);
        position2View = (PositionStatView) findViewById(R.id.position_2);
        position3View = (PositionStatView) findViewById(R.id.position_3);

        vsButton = (ImageView) findViewById(R.id.btn_vs);
        // Both button listeners receive this view and are attached once here, not again for each
        // player.
        vsButton.setOnClickListener(new VsClickListener(this));

        wlButton = (ImageView) findViewById(R.id.btn_addwl);
        wlButton.setOnClickListener(new WatchListClickListener(this));
        
        footView = (ImageView) findViewById(R.id.foot);
        leftAbilityView = (TextView) findViewById(R.id.left_ability);
        rightAbilityView = (TextView) findViewById(R.id.right_ability);
    }

    /**
     * A null player is stored but leaves every child view as it was, so the previous player's data
     * stays on screen while getPlayerID returns -1.
     */
    public void setPlayerInfo(PlayerBasic player) {
        this.player = player;
        if (this.player != null) {
            avatarView.setPlayerImage(this.player.spid, this.player.player_img);
            nameView.setText(this.player.short_name);
            countryView.setText(this.player.nationality);
            
            // The preferred foot's side always shows 5 and the other side shows weak_foot_ability.
            // Any value other than a case-insensitive Left, including null, takes the right-foot
            // branch.
            if ("Left".equalsIgnoreCase(this.player.preferred_foot)) {
                footView.setImageResource(R.drawable.foot_icon_left);
                leftAbilityView.setText("5");
                rightAbilityView.setText("" + this.player.weak_foot_ability);
            } else {
                footView.setImageResource(R.drawable.foot_icon_right);
                leftAbilityView.setText("" + this.player.weak_foot_ability);
                rightAbilityView.setText("5");
            }
            
            // A null or empty position string hides all three position views.
            if (TextUtils.isEmpty(this.player.position)) {
                position1View.setVisibility(View.GONE);
                position2View.setVisibility(View.GONE);
                position3View.setVisibility(View.GONE);
            } else {
                int stat1;
                int stat2;
                int stat3;
                // position holds entries joined by ';', each a name and an integer joined by ','.
                // For example "ST,80;CF,78" shows ST 85 and CF 83 and hides the third view. Each
                // entry must contain a comma followed by an integer, or the index 1 access or the
                // parse throws.
                final String[] positions = this.player.position.split(";");
                switch (positions.length) {
                    case 1:
                        String[] stats1 = positions[0].split(",");
                        stat1 = parseStatValue(stats1[1]);
                        position1View.setPositionInfo(stats1[0], stat1);

                        position1View.setVisibility(View.VISIBLE);
                        position2View.setVisibility(View.GONE);
                        position3View.setVisibility(View.GONE);
                        break;
                    case 2:
                        stats1 = positions[0].split(",");
                        stat1 = parseStatValue(stats1[1]);
                        position1View.setPositionInfo(stats1[0], stat1);
                        String[] stats2 = positions[1].split(",");
                        stat2 = parseStatValue(stats2[1]);
                        position2View.setPositionInfo(stats2[0], stat2);

                        position1View.setVisibility(View.VISIBLE);
                        position2View.setVisibility(View.VISIBLE);
                        position3View.setVisibility(View.GONE);
                        break;
                    // Three or more entries land here, and only the first three are shown.
                    default:
                        stats1 = positions[0].split(",");
                        stat1 = parseStatValue(stats1[1]);
                        position1View.setPositionInfo(stats1[0], stat1);
                        stats2 = positions[1].split(",");
                        stat2 = parseStatValue(stats2[1]);
                        position2View.setPositionInfo(stats2[0], stat2);
                        String[] stats3 = positions[2].split(",");
                        stat3 = parseStatValue(stats3[1]);
                        position3View.setPositionInfo(stats3[0], stat3);

                        position1View.setVisibility(View.VISIBLE);
                        position2View.setVisibility(View.VISIBLE);
                        position3View.setVisibility(View.VISIBLE);
                        break;
                }
            }
            
            // Read again for each player set, so the button matches the current favorites list.
            wlButton.setSelected(FavoritesManager.getInstance().contains(player.spid));
        }
    }
    
    /**
     * Avatar, name and country share one listener instance. initViews does not call this, so those
     * views stay unclickable until the owner calls it.
     */
    public final void bindClickListeners() {
    	final HeaderClickListener listener = new HeaderClickListener(this);
        avatarView.setOnClickListener(listener);
        nameView.setOnClickListener(listener);
        countryView.setOnClickListener(listener);
    }

    /**
     * Parses the text and adds 5 before display, so "80" becomes 85. Non-numeric text throws
     * NumberFormatException.
     */
    private static int parseStatValue(final String string) {
        return Integer.valueOf(string) + 5;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (player != null) {
                wlButton.setSelected(FavoritesManager.getInstance().contains(player.spid));
            }
        }
    }

    public void setVSVisibility(int visibility) {
        vsButton.setVisibility(visibility);
    }
    
    public void setVSSelected(boolean selected) {
        vsButton.setSelected(selected);
    }

    public void setWLSelected(boolean selected) {
        wlButton.setSelected(selected);
    }

    public void setActionListener(HeaderActionListener listener) {
        actionListener = listener;
    }

    public boolean getVSSelected() {
        return vsButton.isSelected();
    }

    public boolean getWLSelected() {
        return wlButton.isSelected();
    }

    /**
     * Returns -1 when no player has been set or the last one set was null.
     */
    public int getPlayerID() {
        return null == player ? -1 : player.spid;
    }

    public String getUrl() {
        return avatarView.getCurrentUrl();
    }
}
