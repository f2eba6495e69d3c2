/*
 * JSON model of a game's connect info, sortable by a local order.
 */
package com.ixtefen.gxx.protocol.gson.game;

public class GameConnectInfo implements Comparable<GameConnectInfo> {

    public long app_id;
    public String title;
    public long platform;
    public String desc;
    public int status;
    public int create_time;
    public long fb_uid;
    public String fb_icon;
    public long fb_app_id;
    public String fb_nickname;

    /**
     * Transient, so Gson neither reads nor writes it; callers set it.
     */
    public transient int order;

    @Override
    public int compareTo(GameConnectInfo o) {
        // Sorts ascending by order: 2 compared with 5 gives -3, so 2 comes first.
        return order - o.order;
    }
}
