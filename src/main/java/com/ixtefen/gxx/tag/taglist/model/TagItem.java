/*
 * Holds a tag's fixed id and a name that can be set after construction.
 */
package com.ixtefen.gxx.tag.taglist.model;

/**
 * A tag of the signed-in user in a list.
 */
public class TagItem {
    public final long id;
    public String name;

    public TagItem(long id) {
        this.id = id;
    }
}
