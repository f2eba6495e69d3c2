/*
 * Marker rows for the top and bottom of the comment list. They are made only through the two
 * factories, because the constructor is private: the top row has sectionType 1 and is root, the
 * bottom row has sectionType 2. Both share id -3.
 */
package com.ixtefen.android.gm.libcomment.data.comment;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class GMCommentSectionUIData extends GMCommentUIData {

    public static GMCommentSectionUIData createTopSection() {
        return new GMCommentSectionUIData(1, true);
    }

    public static GMCommentSectionUIData createBottomSection() {
        return new GMCommentSectionUIData(2, false);
    }

    public final int sectionType;

    private GMCommentSectionUIData(int sectionType, boolean isRoot) {
        super(-3, isRoot);
        this.sectionType = sectionType;
    }

}
