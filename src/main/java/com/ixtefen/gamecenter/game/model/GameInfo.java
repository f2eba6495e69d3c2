package com.ixtefen.gamecenter.game.model;

import android.widget.ImageView;

import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * A game by its id: name and icon, as the game lists the app loaded gave them.
 */
public class GameInfo {
    private static final Map<Long, String[]> KNOWN = new HashMap<Long, String[]>();
    private final long id;

    public GameInfo(long id) {
        this.id = id;
    }

    /** Keeps a game's name and icon address, from a list the server sent. */
    public static synchronized void remember(long id, String name, String iconUrl) {
        KNOWN.put(id, new String[] {name, iconUrl});
    }

    private static synchronized String[] known(long id) {
        return KNOWN.get(id);
    }

    /** The listener gets this game once its details are known. */
    public void attach(DataListener listener) {
        listener.onDataLoaded(this, known(id) == null ? new ErrorEvent(1) : ErrorEvent.SUCCESS);
    }

    public String getName() {
        String[] details = known(id);
        return details == null ? String.valueOf(id) : details[0];
    }

    public void loadIcon(ImageView view) {
        String[] details = known(id);
        Picasso.with(view.getContext()).load(details == null || details[1] == null || details[1].length() == 0 ? null : details[1])
                .into(view);
    }
}
