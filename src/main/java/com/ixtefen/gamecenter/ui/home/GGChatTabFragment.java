/*
 * Shows the recent chats tab: a toolbar with a search action, and a list backed by
 * RecentChatAdapter with an empty view. The adapter is made in the constructor, bound to the list
 * in onCreateView and released in onDestroyView. The scroll_to_top listener follows the same view
 * lifetime: it is registered in onViewCreated and removed in onDestroyView. A chats view event is
 * logged when the view is created and again each time the tab is shown after being hidden.
 */
package com.ixtefen.gamecenter.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.recent.RecentChatAdapter;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gas.R;

import bolts.Task;

public class GGChatTabFragment extends Fragment
    implements ViewLifecycle
{

    RecentChatAdapter chatAdapter;
    private EventListener scrollToTopListener;
    protected ListView listView;
    private Toolbar toolbar;

    public GGChatTabFragment()
    {
        chatAdapter = new RecentChatAdapter();
        scrollToTopListener = new ScrollToTopListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.com_ixtefen_gamecenter_fragment_chat, viewgroup, false);
        toolbar = (Toolbar)view.findViewById(R.id.com_ixtefen_gamecenter_toolbar);
        toolbar.setTitle(R.string.com_ixtefen_gamecenter_label_chats);
        toolbar.inflateMenu(R.menu.option_chat);
        MenuItem menuitem = toolbar.getMenu().findItem(R.id.action_search);
        ((SearchView)MenuItemCompat.getActionView(menuitem)).setOnQueryTextListener(new QueryTextListener(this));
        MenuItemCompat.setOnActionExpandListener(menuitem, new ExpandListener(this));
        View maskView = view.findViewById(R.id.img_mask);
        // The same mask view is also handed to the first launch callback below.
        toolbar.setOnMenuItemClickListener(new MenuClickListener(this, maskView));
        listView = (ListView)view.findViewById(R.id.chat_list);
        listView.setOnTouchListener(new TouchListener(this));
        // The flag is cleared before the background task starts. So the first launch work is
        // queued at most once while the stored value stays false, even if the task later fails.
        if (Prefs.getInstance().getBoolean("pref_key_is_first_launch", true))
        {
            Prefs.getInstance().putBoolean("pref_key_is_first_launch", false);
            // The background result goes to FirstLaunchCallback on the UI thread, together with
            // the mask and root views it needs.
            Task.callInBackground(new FirstLaunchTask(this)).continueWith(new FirstLaunchCallback(this, maskView, view), Task.UI_THREAD_EXECUTOR, null);
        }
        listView.setEmptyView(view.findViewById(R.id.emptyview));
        listView.setOnScrollListener(new ScrollListener(this));
        // The adapter also receives the fragment here; this binding is undone by release in
        // onDestroyView.
        chatAdapter.bind(listView, this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        EventTracker.logEvent(getActivity(), "chats", "view");
        EventBus.getInstance().register("scroll_to_top", scrollToTopListener);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (chatAdapter != null)
            chatAdapter.release();
        EventBus.getInstance().unregister("scroll_to_top", scrollToTopListener);
    }

    @Override
    public final void onTabSelected()
    {
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // onViewCreated logs only once per view, so a tab shown again after being hidden logs its
        // view event here.
        if (!hidden)
            EventTracker.logEvent(getActivity(), "chats", "view");
    }

    /**
     * The intent is built from getActivity, so call this only while the fragment is attached.
     */
    public final void openActivity(Class class1)
    {
        startActivity(new Intent(getActivity(), class1));
    }
}
