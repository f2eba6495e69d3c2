/*
 * One cell of the user grid. createView builds the avatar and name view for the set user id and
 * wires the click listener. The edit mode calls then mark that view selected and show or hide its
 * remove icon. setUserId and setClickListener must run before createView, the only place their
 * values are read.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.ui.control.elementgrid.GridItem;
import com.ixtefen.gas.R;

/**
 * A user's cell of the member grid: avatar and name; in edit mode the cell is selected and shows
 * its remove mark.
 */
final class UserGridItem implements GridItem {
    private final BBUserGridView grid;
    private long userId;
    private View.OnClickListener clickListener;
    /**
     * Kept from createView so that edit mode changes can reach the cell; it is null until then.
     */
    private View view;

    UserGridItem(BBUserGridView grid) {
        this.grid = grid;
    }

    void setUserId(long userId) {
        this.userId = userId;
    }

    void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.com_ixtefen_gamecenter_user_grid_item, null);
        AvatarLoader.loadUserAvatar((ImageView) view.findViewById(R.id.com_ixtefen_gamecenter_iv_avatar), userId, 0);
        // A user with no stored row shows the numeric id as the name, so user 4021 shows "4021".
        AvatarLoader user = BBDatabaseHelper.getInstance().getUserDao().queryById(userId);
        ((TextView) view.findViewById(R.id.com_ixtefen_gamecenter_tv_title))
                .setText(user == null ? String.valueOf(userId) : user.getNameByConvention());
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void enterEditMode() {
        setEditing(true);
    }

    @Override
    public void exitEditMode() {
        setEditing(false);
    }

    private void setEditing(boolean editing) {
        // Before createView there is no view, so edit mode calls do nothing then and are not
        // replayed when the view is built.
        if (view != null) {
            // UserItemClickHandler reads this selected state to tell an edit-mode tap from a
            // normal one.
            view.setSelected(editing);
            view.findViewById(R.id.com_ixtefen_gamecenter_iv_remove).setVisibility(editing ? View.VISIBLE : View.GONE);
        }
    }
}
