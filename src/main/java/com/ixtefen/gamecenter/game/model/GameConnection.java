/*
 * A mutable list item that is either a game row or, through the two-string constructor, a section
 * header; compareTo orders the rows.
 */
package com.ixtefen.gamecenter.game.model;

/**
 * A game that connects to the user's Facebook account, as the game connection list gives it
 * (status 1 connectable, 3 connected, 5 connected to another account, 7 connected lately, ...),
 * or a section header of that list (id 0).
 */
public class GameConnection implements Comparable<GameConnection> {
    public long id;
    public String name;
    public int status;
    public long otherUserId;
    public String otherUserName;
    public long connectedTime;
    public String sectionTitle;
    public String sectionDescription;

    public GameConnection() {
    }

    /** A section header. */
    public GameConnection(String sectionTitle, String sectionDescription) {
        this.sectionTitle = sectionTitle;
        this.sectionDescription = sectionDescription;
    }

    /** Connectable games first, then by status, then by name. */
    @Override
    public int compareTo(GameConnection other) {
        // Lower status comes first, so status 1 rows precede 3, 5 and 7; headers keep status 0 and
        // sort before everything.
        if (status != other.status) {
            return status < other.status ? -1 : 1;
        }
        // String.valueOf turns a null name into "null", so nameless items compare instead of
        // throwing; "Alpha" and "alpha" compare equal.
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }
}
