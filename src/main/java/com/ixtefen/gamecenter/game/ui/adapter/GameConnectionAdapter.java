/*
 * Shows the user's game connections as a RecyclerView mixing section headers, connection rows and
 * a single empty-state row. getItemViewType classifies each item by its id, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills it, choosing the connection row's tick,
 * change icon or other-account block from the item's status. setItems replaces the list by
 * reference and refreshes everything.
 */
package com.ixtefen.gamecenter.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.model.GameConnection;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.ui.cell.EmptyViewHolder;
import com.ixtefen.gamecenter.game.ui.cell.GameConnectionViewHolder;
import com.ixtefen.gamecenter.game.ui.cell.GameSectionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GameConnectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<GameConnection> items;
    private final Context context;
    /**
     * Package-private, so listener classes in this package that hold the adapter can reach it.
     */
    ConnectionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;

        // Type 1 is a connection row and type 0 a section header. Any other type gets the
        // empty-state view; getItemViewType only ever produces 3 for that case.
        if (viewType==1)
        {
            View itemView = LayoutInflater.from(context).inflate(GameLayoutIds.com_ixtefen_gamecenter_game_connection_item, parent, false);
            holder = new GameConnectionViewHolder(itemView);
        } else if (viewType==0) {
            View itemView = LayoutInflater.from(context).inflate(GameLayoutIds.com_ixtefen_gamecenter_game_connect_section, parent, false);
            holder = new GameSectionViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(GameLayoutIds.com_ixtefen_gamecenter_empty_view, parent, false);
            holder = new EmptyViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position)
    {
        // An empty list gives type 3 for the single row that getItemCount still reports. Otherwise
        // an id above 0 marks a game connection and an id of 0 or below marks a section header;
        // for example, ids 0, 12, 15 render as a header followed by two rows.
        return this.items.isEmpty() ? 3 : ((this.items.get(position).id) > 0L ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if ((holder instanceof GameConnectionViewHolder)) 
        {
            GameConnectionViewHolder h = (GameConnectionViewHolder)holder;

            // For a position past the end of the list, the row is shown as a blank placeholder
            // with its connect button visible.
            if (this.items.size() <= position)
            {
                h.iconView.setImageResource(GameDrawableIds.com_ixtefen_gamecenter_image_placeholder_corner);
                h.nameView.setText("");
                h.connectButton.setVisibility(View.VISIBLE);
                h.tickView.setVisibility(View.GONE);
                h.otherProfileLayout.setVisibility(View.GONE);
            }
            else
            {
                GameConnection gameConn = this.items.get(position);
                GameInfo gameInfo = new GameInfo(gameConn.id);
                h.bindGame(gameInfo);
                gameInfo.attach(h);
                // On every bind, the connect button receives the raw status and a listener tied to
                // this connection.
                h.connectButton.setStatus(gameConn.status);
                h.connectButton.setOnClickListener(new ItemClickListener(this, gameConn));

                // Statuses 1, 2 and 5 hide both the tick and the other-account block. Statuses 3
                // and 4 can show the other account's avatar and name, and status 7 shows the tick.
                switch (gameConn.status)
                {
                case 2:
                    h.tickView.setVisibility(View.GONE);
                    h.otherProfileLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    // For status 3 with no connected account in the session, the row shows the
                    // other account, as status 4 does. With a connected account, it shows a plain
                    // tick that cannot be clicked.
                    if (TextUtils.isEmpty(GameSession.getInstance().getConnectedAccount())) {
                        h.tickView.setVisibility(View.GONE);
                        h.otherProfileLayout.setVisibility(View.VISIBLE);
                        h.otherAvatarView.setProfileId(String.valueOf(gameConn.otherUserId));
                        h.otherNameView.setText(gameConn.otherUserName);
                        
                    } else {
                        h.tickView.setVisibility(View.VISIBLE);
                        h.tickView.setImageResource(GameDrawableIds.tick_bluegreen);
                        h.tickView.setOnClickListener(null);
                        h.otherProfileLayout.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    h.tickView.setVisibility(View.GONE);
                    h.otherProfileLayout.setVisibility(View.VISIBLE);
                    h.otherAvatarView.setProfileId(String.valueOf(gameConn.otherUserId));
                    h.otherNameView.setText(gameConn.otherUserName);
                    break;
                case 5:
                    h.tickView.setVisibility(View.GONE);
                    h.otherProfileLayout.setVisibility(View.GONE);
                    break;
                case 7:
                    h.tickView.setVisibility(View.VISIBLE);
                    h.otherProfileLayout.setVisibility(View.GONE);
                    // connected within the last 30 days
                    if (gameConn.connectedTime > 0 && AppConfig.getInstance().getCurrentTime() - gameConn.connectedTime < 30 * 24 * 60 * 60)
                    {
                        h.tickView.setImageResource(GameDrawableIds.icon_duplicateaccount_change);
                        h.tickView.setOnClickListener(new ChangeClickListener(this, gameConn));
                    }
                    else 
                    {
                        h.tickView.setImageResource(GameDrawableIds.tick_bluegreen);
                        h.tickView.setOnClickListener(null);
                    }
                    break;
                case 1:
                    h.tickView.setVisibility(View.GONE);
                    h.otherProfileLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
                }
            }
        }
        else if ((holder instanceof GameSectionViewHolder))
        {
            GameSectionViewHolder h = (GameSectionViewHolder)holder;
            GameConnection gameConn = this.items.get(position);
            h.titleView.setText(gameConn.sectionTitle);

            // An empty or null description hides the line instead of leaving blank space.
            if (TextUtils.isEmpty(gameConn.sectionDescription))
            {
                h.descView.setVisibility(View.GONE);
            }
            else 
            {
                h.descView.setText(gameConn.sectionDescription);
                h.descView.setVisibility(View.VISIBLE);
            }
        }
        else if ((holder instanceof EmptyViewHolder))
        {
            // The empty-state row uses fixed string and logo resources, not data from the list.
            EmptyViewHolder h = (EmptyViewHolder)holder;
            h.titleView.setText(GameStringIds.com_ixtefen_gamecenter_label_no_game_to_connect);
            h.logoView.setImageResource(GameDrawableIds.loginlogo);
        }
    }

    public GameConnectionAdapter(Context context, ConnectionListener listener)
    {
        this.items = new ArrayList<GameConnection>();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // At least one row is reported, so an empty list still shows the empty-state view.
        return Math.max(this.items.size(), 1);
    }

    public final void setItems(List<GameConnection> list)
    {
        this.items = list;
        notifyDataSetChanged();
    }
}
