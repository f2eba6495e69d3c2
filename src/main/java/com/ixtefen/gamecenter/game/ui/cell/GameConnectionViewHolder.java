/*
 * Keeps the views of a game connection cell: icon, name, a connect button, a tick image and a
 * block showing another person's profile avatar and name. Game data reaches it directly through
 * bindGame or through onDataLoaded on a successful load. Only the icon and name are filled here;
 * the other views are looked up once and left for other code to set.
 */
package com.ixtefen.gamecenter.game.ui.cell;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;
import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.ui.widget.FBConnectButton;
import com.ixtefen.gamecenter.data.ErrorEvent;

public class GameConnectionViewHolder extends RecyclerView.ViewHolder implements DataListener {
    public final ImageView iconView;
    public final TextView nameView;
    public final FBConnectButton connectButton;
    public final ImageView tickView;

    public final RelativeLayout otherProfileLayout;
    public final ProfilePictureView otherAvatarView;
    public final TextView otherNameView;

    public GameConnectionViewHolder(View itemView) {
        super(itemView);
        iconView = ((ImageView) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_icon));
        nameView = ((TextView) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_name));
        connectButton = ((FBConnectButton) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_btn));
        tickView = ((ImageView) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_tick));

        // The other-profile views come from the same item layout; if an id is absent from it, the
        // matching field is null.
        otherProfileLayout = ((RelativeLayout) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_other_profile));
        otherAvatarView = ((ProfilePictureView) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_other_profile_avatar));
        otherNameView = ((TextView) itemView.findViewById(GameIdIds.com_ixtefen_gamecenter_game_connect_other_profile_name));
    }

    @Override
    public final void onDataLoaded(Object data, ErrorEvent error) {
        GameInfo game = (GameInfo) data;
        if (error == ErrorEvent.SUCCESS) {
            bindGame(game);
        }
    }

    public final void bindGame(GameInfo g) {
        // A null game leaves the previous icon and name in place, which matters when the holder is
        // recycled.
        if (g != null) {
            g.loadIcon(iconView);
            nameView.setText(g.getName());
        }
    }
}
