/*
 * Shows a grid of user avatars, one item per user id, on top of the shared element grid.
 * setUserList stores the list and rebuilds the items, and each item gets a click handler bound to
 * its own id. The plus and minus buttons follow two flags that the base grid reads through the
 * overrides, and clicks on the minus button go to a handler that holds this grid.
 */
package com.ixtefen.gamecenter.ui.chat.options;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtefen.gamecenter.ui.control.elementgrid.BTElementGridView;
import com.ixtefen.gamecenter.ui.control.elementgrid.GridItem;

import java.util.ArrayList;
import java.util.List;

public class BBUserGridView extends BTElementGridView {

    /**
     * Starts empty so refreshUsers can run before any list has been set.
     */
    List<Long> userList = new ArrayList<Long>();

    /**
     * Minus starts hidden and plus visible; the setters below only change these flags and do not
     * rebuild the grid themselves.
     */
    private boolean showMinusButton = false;

    private boolean showPlusButton = true;

    OnUserRemovedListener userRemovedListener = null;

    OnUserAvatarClickListener userAvatarClickListener = null;

    public BBUserGridView(Context context) {
        super(context);
        init();
    }

    public BBUserGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMinusBtnOnClick(new MinusButtonClickListener(this));
    }

    @Override
    protected final boolean showMinusButton() {
        return showMinusButton;
    }

    @Override
    protected final boolean showPlusButton() {
        return showPlusButton;
    }

    public void setUserList(List<Long> userList) {
        // Keeps the caller's list itself, so later changes to it appear on the next refreshUsers;
        // the list must not be null, since refreshUsers iterates it.
        this.userList = userList;
        refreshUsers();
    }

    final void refreshUsers() {
        // Clearing first stops items piling up on a rebuild: setting the same three ids twice
        // still leaves three items.
        clearItems();

        ArrayList<GridItem> items = new ArrayList<GridItem>();
        for (long userId : userList) {
            UserGridItem item = new UserGridItem(this);
            item.setUserId(userId);
            item.setClickListener(new UserItemClickHandler(this, userId));
            items.add(item);
        }

        addItems(items);
    }

    public void setOnUserAvatarClickListener(OnUserAvatarClickListener listener) {
        userAvatarClickListener = listener;
    }

    public void setOnUserRemovedListener(OnUserRemovedListener listener) {
        userRemovedListener = listener;
    }

    public ArrayList<Long> getUserList() {
        // Works only if the stored list is an ArrayList; any other List passed to setUserList
        // makes this cast throw ClassCastException.
        return (ArrayList<Long>) userList;
    }

    public void setShowMinusButton(boolean showMinusButton) {
        this.showMinusButton = showMinusButton;
    }

    public void setShowPlusButton(boolean showPlusButton) {
        this.showPlusButton = showPlusButton;
    }
}
