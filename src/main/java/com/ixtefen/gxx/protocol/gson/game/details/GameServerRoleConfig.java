/*
 * Gson model of a role list that is empty rather than null when "roles" is missing; each Role's
 * two strings stay null when absent.
 */
package com.ixtefen.gxx.protocol.gson.game.details;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's roles in a game's servers, as the connect server lists them.
 */
public class GameServerRoleConfig {
    @SerializedName("roles")
    public List<Role> roles = new ArrayList<Role>();

    /** One role: its server and name. */
    public static class Role {
        @SerializedName("server")
        public String server;
        @SerializedName("name")
        public String name;
    }
}
