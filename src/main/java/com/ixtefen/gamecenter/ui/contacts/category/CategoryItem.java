/*
 * Fixed value for one category row. ContactsAdapter shows the name and "onlineCount/totalCount",
 * and id selects the category when its buddy list is opened.
 */
package com.ixtefen.gamecenter.ui.contacts.category;

/**
 * One row of the contacts screen: a buddy category with its online and total buddy counts.
 */
public class CategoryItem {
    public final int id;
    public final String name;
    public final int onlineCount;
    public final int totalCount;

    public CategoryItem(int id, String name, int onlineCount, int totalCount) {
        this.id = id;
        this.name = name;
        this.onlineCount = onlineCount;
        this.totalCount = totalCount;
    }
}
