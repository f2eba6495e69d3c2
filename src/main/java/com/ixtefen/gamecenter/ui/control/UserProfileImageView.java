/*
 * A circular image view that opens a user's profile through ContactActions when tapped. It becomes
 * clickable only once setUserId has stored the id and registered the view as its own click
 * listener.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.gamecenter.ui.contacts.ContactActions;

public class UserProfileImageView extends GGCircleImageView implements View.OnClickListener {

    /**
     * The id stays -1 until setUserId is called, and no click listener is set before then.
     */
    private int userId = -1;

    public UserProfileImageView(Context context) {
        super(context);
    }

    public UserProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserProfileImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUserId(int __id) {
        userId = __id;
        // Each call registers this view again as its own listener, so a repeated call only changes
        // which profile opens.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ContactActions.openProfile(getContext(), userId);
    }

}
