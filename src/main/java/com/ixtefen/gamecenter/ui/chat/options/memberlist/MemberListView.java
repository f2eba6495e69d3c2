/*
 * Content of the member list screen. After the base setup it sets the caption, builds the
 * presenter on the content view and hands it to the activity, where both search listeners look for
 * it.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import android.content.Context;
import android.widget.ListView;

import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * Content of the member list screen: the title and the list that the presenter fills.
 */
final class MemberListView extends BBBaseActionView {
    private final GGMemberListActivity activity;
    private final MemberListDataSource source;
    private final int titleRes;

    MemberListView(GGMemberListActivity activity, Context context, MemberListDataSource source, int titleRes) {
        super(context);
        this.activity = activity;
        this.source = source;
        this.titleRes = titleRes;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_listview_common_inset;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(titleRes);
        // The content view is cast to ListView, so the layout above must supply one. Until this
        // line runs, the activity's presenter is null.
        activity.presenter = new MemberListPresenter((ListView) contentView, source);
    }
}
