/*
 * Shows one player in a side-by-side comparison: avatar, short name, nationality, preferred-foot
 * ratings, up to three position ratings and a watch-list toggle. setPlayerInfo parses the position
 * string, keeps each raw rating in position1Stat to position3Stat, and displays it plus 5.
 * updateStats later redraws those ratings from the kept raw values plus an offset, skipping any
 * slot still at its initial -1. The watch-list view gets a new click listener built around this
 * view for each player set, and setWatchListener only stores its listener in a package-private
 * field.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.FavoritesManager;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;

public class FIFAPlayerVSProfileView extends RelativeLayout {

    View addWatchView;
    private TextView nameView;
    private TextView countryView;
    private PlayerAvatarView avatarView;
    private PositionStatView position1View;
    private PositionStatView position2View;
    private PositionStatView position3View;
    PlayerBasic player;
    /**
     * -1 marks a slot that has not been parsed, and updateStats only touches slots above zero.
     */
    private int position1Stat = -1;
    private int position2Stat = -1;
    private int position3Stat = -1;
    private ImageView footView;
    private TextView leftAbilityView;
    private TextView rightAbilityView;
    VsProfileWatchListener watchListener;

    public FIFAPlayerVSProfileView(Context context) {
        super(context);
        inflate(context, R.layout.com_ixtefen_gamecenter_fo3_player_vs_profile, this);
        initViews();
    }

    public FIFAPlayerVSProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.com_ixtefen_gamecenter_fo3_player_vs_profile, this);
        initViews();
    }

    private void initViews() {
        avatarView = (PlayerAvatarView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        countryView = (TextView) findViewById(R.id.country);
        position1View = (PositionStatView) findViewById(R.id.position_1);
        position2View = (PositionStatView) findViewById(R.id.position_2);
        position3View = (PositionStatView) findViewById(R.id.position_3);
        footView = (ImageView) findViewById(R.id.foot);
        leftAbilityView = (TextView) findViewById(R.id.left_ability);
        rightAbilityView = (TextView) findViewById(R.id.right_ability);

        // Kept as a plain View, since only its selection and click handling are used.
        addWatchView = findViewById(R.id.com_ixtefen_gamecenter_fo3_btn_addwl);
    }

    /**
     * A null player is stored, but no view changes.
     */
    public void setPlayerInfo(PlayerBasic newPlayer) {
        this.player = newPlayer;
        if (this.player != null) {
            avatarView.setPlayerImage(this.player.spid, this.player.player_img);
            nameView.setText(this.player.short_name);
            countryView.setText(this.player.nationality);

            // addWatchView shows whether the player is already on the watch list.
            addWatchView.setSelected(FavoritesManager.getInstance().contains(this.player.spid));
            // A new listener is attached on each call and replaces the previous one.
            addWatchView.setOnClickListener(new VsProfileWatchClickListener(this));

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

            // A null or empty position string hides all three slots and leaves the stored raw
            // ratings as they were.
            if (TextUtils.isEmpty(this.player.position)) {
                position1View.setVisibility(View.GONE);
                position2View.setVisibility(View.GONE);
                position3View.setVisibility(View.GONE);
            } else {
                // Entries are "name,value" pairs joined by ';'. For "ST,80;CF,78", position1Stat
                // becomes 80 and shows 85, position2Stat becomes 78 and shows 83, and the third
                // view is hidden. An entry without a comma, or with a non-integer value, throws.
                final String[] positions = this.player.position.split(";");
                switch (positions.length) {
                    case 1:
                        String[] stats1 = positions[0].split(",");
                        position1Stat = Integer.valueOf(stats1[1]);
                        position1View.setPositionInfo(stats1[0], position1Stat + 5);

                        position1View.setVisibility(View.VISIBLE);
                        position2View.setVisibility(View.GONE);
                        position3View.setVisibility(View.GONE);
                        break;
                    case 2:
                        stats1 = positions[0].split(",");
                        position1Stat = Integer.valueOf(stats1[1]);
                        position1View.setPositionInfo(stats1[0], position1Stat + 5);
                        String[] stats2 = positions[1].split(",");
                        position2Stat = Integer.valueOf(stats2[1]);
                        position2View.setPositionInfo(stats2[0], position2Stat + 5);

                        position1View.setVisibility(View.VISIBLE);
                        position2View.setVisibility(View.VISIBLE);
                        position3View.setVisibility(View.GONE);
                        break;
                    // Three or more entries come here, and entries after the third are ignored.
                    default:
                        stats1 = positions[0].split(",");
                        position1Stat = Integer.valueOf(stats1[1]);
                        position1View.setPositionInfo(stats1[0], position1Stat + 5);
                        stats2 = positions[1].split(",");
                        position2Stat = Integer.valueOf(stats2[1]);
                        position2View.setPositionInfo(stats2[0], position2Stat + 5);
                        String[] stats3 = positions[2].split(",");
                        position3Stat = Integer.valueOf(stats3[1]);
                        position3View.setPositionInfo(stats3[0], position3Stat + 5);

                        position1View.setVisibility(View.VISIBLE);
                        position2View.setVisibility(View.VISIBLE);
                        position3View.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Shows the raw rating plus value, with no extra 5. With position1Stat 80, updateStats(5)
     * shows 85 as setPlayerInfo did, and updateStats(0) shows 80. Raw ratings of 0 or less,
     * including the unparsed -1, are skipped.
     */
    public final void updateStats(int value) {
        if (position1Stat > 0) {
            position1View.setStat(position1Stat + value);
        }

        if (position2Stat > 0) {
            position2View.setStat(position2Stat + value);
        }

        if (position3Stat > 0) {
            position3View.setStat(position3Stat + value);
        }
    }

    /**
     * Only stores the listener; this class never calls it.
     */
    public void setWatchListener(VsProfileWatchListener listener) {
        watchListener = listener;
    }
}
