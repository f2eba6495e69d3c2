/*
 * Activity subclass that binds views, reads intent extras into inherited fields, fills the options
 * menu and offers an IntentBuilder to launch it. In onCreate, its own notifier is made current, it
 * registers itself and loads extras, and only then runs the parent onCreate. When the parent sets
 * content, each setContentView override notifies that notifier, which calls onViewChanged to look
 * up the views and run setupViews. The previous notifier is restored afterwards.
 */
package com.ixtefen.gxx.game.details;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.GGDynamicImageView;
import com.ixtefen.gxx.commons.widget.GameHomeToolbar;
import com.ixtefen.gxx.protocol.gson.game.details.GameInfoConfig;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameDetailsSimpleActivity_
    extends GameDetailsSimpleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier stateHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // creation ends and later registrations do not go to stateHelper.
        OnViewChangedNotifier origin = OnViewChangedNotifier.replaceNotifier(stateHelper);
        // Must run after the swap so the registration lands in stateHelper. It must also run
        // before super.onCreate, so the extras are already in the fields and the listener is in
        // place when content is set.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(origin);
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has attached the content, so the lookups in onViewChanged
        // can find the new views.
        this.stateHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.stateHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.stateHelper.notifyViewChanged(this);
    }

    public static GameDetailsSimpleActivity_ .IntentBuilder createBuilder(Context context) {
        return new GameDetailsSimpleActivity_ .IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves a field null, and a view of another type throws ClassCastException;
        // setupViews runs only after all fields are assigned.
        gameDetailRoot = ((View) hasViews.findViewById(R.id.game_detail_root));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabs));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_viewpager));
        viewPager = ((GameViewPager) hasViews.findViewById(R.id.viewpager));
        topAreaBg = ((GGDynamicImageView) hasViews.findViewById(R.id.game_home_top_area_bg));
        toolbar = ((GameHomeToolbar) hasViews.findViewById(R.id.game_toolbar));
        emptyViewStub = ((ViewStub) hasViews.findViewById(R.id.empty_view));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        leftDrawer = ((View) hasViews.findViewById(R.id.left_drawer));
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_portal, menu);
        // findItem returns null when the inflated menu lacks that id.
        notifyMenuItem = menu.findItem(R.id.action_notify);
        chatMenuItem = menu.findItem(R.id.action_chat);
        return super.onCreateOptionsMenu(menu);
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        // Each field is assigned only when its key is present, so a missing key keeps the field's
        // current value rather than resetting it.
        if (extras_.containsKey("EXTRA_GAME_CONFIG")) {
            gameConfig = ((GameInfoConfig) extras_.getSerializable("EXTRA_GAME_CONFIG"));
        }
        if (extras_.containsKey("EXTRA_GAME_ID")) {
            gameId = extras_.getLong("EXTRA_GAME_ID");
        }
        if (extras_.containsKey("EXTRA_INITIAL_TAB")) {
            initialTab = extras_.getString("EXTRA_INITIAL_TAB");
        }
        if (extras_.containsKey("EXTRA_CHILD_URL")) {
            childUrl = extras_.getString("EXTRA_CHILD_URL");
        }
        if (extras_.containsKey("EXTRA_MORE_INDEX")) {
            moreIndex = extras_.getInt("EXTRA_MORE_INDEX");
        }
        if (extras_.containsKey("EXTRA_FROM_LAUNCHER")) {
            fromLauncher = extras_.getBoolean("EXTRA_FROM_LAUNCHER");
        }
        if (extras_.containsKey("EXTRA_URL")) {
            url = extras_.getString("EXTRA_URL");
        }
        if (extras_.containsKey("EXTRA_DEEPLINK")) {
            deeplink = extras_.getString("EXTRA_DEEPLINK");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads extras from the new intent; keys it lacks leave the values from the earlier
        // intent in place.
        loadExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<GameDetailsSimpleActivity_ .IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, GameDetailsSimpleActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts through the support fragment first, then the platform fragment, then an
            // Activity context. Any other context gets a plain startActivity, where requestCode is
            // not used and no result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public GameDetailsSimpleActivity_ .IntentBuilder setGameId(long gameId) {
            // Key and type must match loadExtras, which reads EXTRA_GAME_ID with getLong.
            return ((GameDetailsSimpleActivity_ .IntentBuilder) super.extra("EXTRA_GAME_ID", gameId));
        }

        public GameDetailsSimpleActivity_ .IntentBuilder setUrl(String url) {
            return ((GameDetailsSimpleActivity_ .IntentBuilder) super.extra("EXTRA_URL", url));
        }

    }

}
