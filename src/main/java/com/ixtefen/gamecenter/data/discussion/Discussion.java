/*
 * Holds a discussion id and a Buddy made from each member id; the repository in the same package
 * builds it.
 */
package com.ixtefen.gamecenter.data.discussion;

import com.ixtefen.gamecenter.model.Buddy;

import java.util.ArrayList;
import java.util.List;

/**
 * A discussion of the user with its members, as the repository read them.
 */
public class Discussion {
    private final long id;
    private final List<Buddy> members = new ArrayList<Buddy>();

    Discussion(long id, List<Long> memberIds) {
        this.id = id;
        // Member order follows the given id list, and duplicate ids give duplicate buddies.
        for (Long member : memberIds) {
            members.add(new Buddy(member));
        }
    }

    public long getId() {
        return id;
    }

    public List<Buddy> getMembers() {
        return members;
    }
}
