/*
 * Opens another user's profile. The launchers send the current user to GGMyProfileActivity; for
 * anyone else they pass the user id and, for group use, a group id and admin flag as extras.
 * onCreateContent copies those extras into fields, and loadProfile turns them into one of four
 * ProfilePresenter kinds. The options menu is then inflated and prepared entirely by that
 * presenter, so loadProfile must run before the menu is built.
 */
package com.ixtefen.gamecenter.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.buddies.UserManager;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGUserProfileActivity extends BBBaseActionActivity
{

    public GGUserProfileActivity()
    {
        userId = 0L;
        groupId = 0;
        isAdmin = false;
    }

    /**
     * Compares against the signed-in user's id held by AppState.
     */
    private static boolean isSelf(long userId)
    {
        return AppState.getInstance().getUserId() == userId;
    }

    public static void start(Context context, long userId)
    {
        if (context == null)
        {
            return;
        }
        if (isSelf(userId))
        {
            context.startActivity(new Intent(context, GGMyProfileActivity.class));
            return;
        } else
        {
            Intent intent = new Intent(context, GGUserProfileActivity.class);
            intent.putExtra("KEY_USER_ID", userId);
            context.startActivity(intent);
            return;
        }
    }

    /**
     * i is the group id; isAdmin travels as KEY_IS_ADMIN and selects the admin presenters in
     * loadProfile.
     */
    public static void startWithGroup(Context context, long userId, int i, boolean isAdmin)
    {
        if (context == null)
        {
            return;
        }
        if (isSelf(userId))
        {
            context.startActivity(new Intent(context, GGMyProfileActivity.class));
            return;
        } else
        {
            Intent intent = new Intent(context, GGUserProfileActivity.class);
            intent.putExtra("KEY_USER_ID", userId);
            intent.putExtra("KEY_GROUP_ID", i);
            intent.putExtra("KEY_IS_ADMIN", isAdmin);
            context.startActivity(intent);
            return;
        }
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        Intent intent = getIntent();
        // Missing extras fall back to user id 0, group 0 and non-admin.
        if (intent != null)
        {
            userId = intent.getLongExtra("KEY_USER_ID", 0L);
            groupId = intent.getIntExtra("KEY_GROUP_ID", 0);
            isAdmin = intent.getBooleanExtra("KEY_IS_ADMIN", false);
        }
        // Runs before the view is built because the fields read above decide which presenter it
        // creates.
        loadProfile();
        UserProfileView userprofileview = new UserProfileView(this, this);
        setContentView(userprofileview);
    }

    final void loadProfile()
    {
        boolean isBuddy = BuddyManager.getInstance().isBuddy(userId);
        BuddyInfo buddyinfo = BuddyManager.getInstance().getBuddy(Long.valueOf(userId));
        // A user counts as a buddy only when the buddy check passes and buddy info is also found.
        // For example, isBuddy true with a null BuddyInfo still takes the stranger path, which
        // loads the user through UserManager.
        if (!isBuddy || buddyinfo == null)
        {
            UserManager.getInstance();
            AvatarLoader user = UserManager.getUser(userId);
            if (isAdmin)
            {
                presenter = new AdminStrangerPresenter(user, groupId);
                return;
            } else
            {
                presenter = new StrangerProfilePresenter(user);
                return;
            }
        }
        // Buddies get AdminProfilePresenter with the group id when isAdmin is set, and
        // BuddyProfilePresenter otherwise.
        if (isAdmin)
        {
            presenter = new AdminProfilePresenter(buddyinfo, groupId);
            return;
        } else
        {
            presenter = new BuddyProfilePresenter(buddyinfo);
            return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        Logger.d("Create Menu");
        getMenuInflater().inflate(presenter.getMenuResId(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        presenter.prepareMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }


    ProfilePresenter presenter;
    long userId;
    private int groupId;
    private boolean isAdmin;
}
