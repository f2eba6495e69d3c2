/*
 * Shows one position name with its icon and a numeric stat. The stat color follows the value only
 * after setDefaultTextColor has run; before that, the stat keeps the color from its layout.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.util.ResourceUtils;

public class PositionStatView extends LinearLayout {
    /**
     * Set only by setDefaultTextColor and never cleared, so once it is set, every later setStat
     * recolors the stat.
     */
    private boolean defaultColorSet = false;
    private TextView positionNameView;
    private TextView positionStatView;

    public PositionStatView(Context context) {
        super(context);
        inflate(context, R.layout.com_ixtefen_gamecenter_fo3_player_position_info, this);
        bindViews();
    }

    public PositionStatView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.com_ixtefen_gamecenter_fo3_player_position_info, this);
        bindViews();
    }

    private void bindViews() {
        this.positionNameView = (TextView) findViewById(R.id.position_name);
        this.positionStatView = (TextView) findViewById(R.id.position_stat);
    }

    public void setPositionInfo(String str, int i) {
        this.positionNameView.setText(str);
        this.positionNameView.setCompoundDrawablesWithIntrinsicBounds(PlayerListUtils.getPositionIcon(str), 0, 0, 0);
        setStat(i);
    }

    public void setDefaultTextColor() {
        this.positionNameView.setTextColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_section_text));
        this.defaultColorSet = true;
    }

    public void setStat(int i) {
        // With the flag set, 90 takes the first color and 89 the second. A stat set before
        // setDefaultTextColor keeps its color until setStat is called again.
        this.positionStatView.setText("" + i);
        if (this.defaultColorSet) {
            if (i > 89) {
                this.positionStatView.setTextColor(-1758393);
            } else {
                this.positionStatView.setTextColor(-10568377);
            }
        }
    }
}
