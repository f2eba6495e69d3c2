/*
 * Holds the views of one player row, and bind fills them from a PlayerBasic. It sets the season,
 * the short name, a stat of ova_stats plus 5 colored by a threshold, the price for the configured
 * region, a watch marker for favorites, and the first listed position with its icon.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.FavoritesManager;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;

public class PlayerViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView positionText;
    public TextView priceText;
    public TextView seasonText;
    public TextView statText;
    public View watchView;

    public PlayerViewHolder(View view) {
        super(view);
        this.positionText = (TextView) view.findViewById(R.id.position);
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.statText = (TextView) view.findViewById(R.id.stat);
        this.priceText = (TextView) view.findViewById(R.id.price);
        this.seasonText = (TextView) view.findViewById(R.id.season);
        this.watchView = view.findViewById(R.id.watch);
    }

    public final void bind(PlayerBasic playerBasic) {
        // A null player leaves every view untouched, so a recycled row keeps its previous content.
        if (playerBasic != null) {
            String str = null;
            this.seasonText.setText(playerBasic.season);
            this.nameText.setText(playerBasic.short_name);
            // For example, ova_stats 85 shows 90 and takes the first color since 90 > 89, while 84
            // shows 89 and takes the second.
            int i = playerBasic.ova_stats + 5;
            TextView textView = this.statText;
            textView.setText("" + i);
            if (i > 89) {
                this.statText.setTextColor(-1758393);
            } else {
                this.statText.setTextColor(-10568377);
            }
            // Upper-casing lets a lower-case region match; any region outside these four leaves
            // str null, which shows N.A. below.
            String b = AppConfig.getInstance().getRegion().toUpperCase();
            // Pick the price for the current region
            switch (b) {
                case "TH":
                    str = playerBasic.price_th;
                    break;
                case "VN":
                    str = playerBasic.price_vn;
                    break;
                case "SG":
                    str = playerBasic.price_sg;
                    break;
                case "ID":
                    str = playerBasic.price_id;
                    break;
                default:
                    break;
            }
            // Prices are expected to carry a comma; the part before the first comma (grade 1) is
            // parsed, e.g. "1500,1800,2300" gives 1500. A value with no comma shows "N.A.".
            if (TextUtils.isEmpty(str) || !str.contains(",")) {
                this.priceText.setText("N.A.");
            } else {
                // If the part before the comma is not a number, parseDouble throws
                // NumberFormatException out of bind; for ",1800" that part is empty.
                this.priceText.setText(PlayerListUtils.formatPrice(Double.parseDouble(str.substring(0, str.indexOf(",")))));
            }
            // The marker keeps its space and row layout stays fixed.
            this.watchView.setVisibility(FavoritesManager.getInstance().contains(playerBasic.spid) ? View.VISIBLE : View.INVISIBLE);
            // For "ST,CF;LW" the split on ';' gives "ST,CF" and the split on ',' gives "ST".
            // Java's split drops trailing empty strings, so only a value made solely of
            // semicolons, such as ";;", yields length 0 and reaches the clearing branch. An empty
            // string yields one empty entry.
            String[] split = playerBasic.position.split(";");
            if (split.length > 0) {
                split = split[0].split(",");
                this.positionText.setText(split[0]);
                this.positionText.setCompoundDrawablesWithIntrinsicBounds(PlayerListUtils.getPositionIcon(split[0]), 0, 0, 0);
                return;
            }
            this.positionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.positionText.setText("");
        }
    }
}
