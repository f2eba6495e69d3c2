/*
 * Header row that titles a section of the comment list. It is built with a null listener, so it
 * reacts to no clicks. bind expects the root view to be a TextView and the data to be a
 * GMCommentSectionUIData, and sets the title from the section type.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.ResLayout;
import com.ixtefen.android.gm.libcomment.ResString;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentSectionUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;

public class GMCommentSectionHolder extends GMCommentHolder {

    public static GMCommentSectionHolder create(ViewGroup parent) {
        return new GMCommentSectionHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(ResLayout.gm_libcomment_list_item_comment_section, parent, false));
    }

    private GMCommentSectionHolder(View itemView) {
        super(itemView, null);
    }

    @Override
    public final void bind(GMCommentUIData data) {
        TextView textView = (TextView) itemView;
        int sectionType = ((GMCommentSectionUIData) data).sectionType;
        // Type 1 shows the top comments title and type 2 the latest comments title. Any other
        // value clears the text, so a recycled header does not keep an old title.
        switch (sectionType) {
            case 1:
                textView.setText(
                        itemView.getResources().getString(ResString.gm_libcomment_top_comments));
                break;
            case 2:
                textView.setText(
                        itemView.getResources().getString(ResString.gm_libcomment_latest_comments));
                break;
            default:
                textView.setText(null);
        }
    }
}
