/*
 * Pairs a tag's display name with its member list, as the result of one member load.
 */
package com.ixtefen.gxx.tag.memberlist.model;

import java.util.List;

public class TagMemberGroup {

    public final String tagName;
    public final List<TagMember> members;

    public TagMemberGroup(String tagName, List<TagMember> members) {
        this.tagName = tagName;
        this.members = members;
    }
}
