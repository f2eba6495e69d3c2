/*
 * Gallery tab that supplies a RecyclerView as the base fragment's content and fills it from a
 * background load whose result is handled by a continuation.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtefen.gamecenter.util.Tracker;
import com.ixtefen.gas.R;
import com.squareup.okhttp.OkHttpClient;

import bolts.Task;

public class GGGameGalleryFragment extends GGGameBaseFragment
{
    RecyclerView recyclerView;
    Tracker tracker;

    String url;
    GalleryAdapter adapter;

    final OkHttpClient httpClient = new OkHttpClient();
    final com.google.gson.Gson gson = new com.google.gson.Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // Filled from the "url" argument set by GGGameGalleryActivity; null when there are no
            // arguments.
            url = arguments.getString("url");
        }

        // The tracker is obtained per fragment under the "GamePortal" name.
        tracker = Tracker.getInstance(getContext(), "GamePortal");
    }

    @Override
    @Nullable
    public final View createContentView(LayoutInflater inflater)
    {
        // Inflated without a parent, so the returned view is unattached; the base class adds it to
        // its frame at index 0.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.com_ixtefen_gamecenter_portal_gallery_view, null);
        // Load the gallery in the background and continue on the executor given by Task.UI_THREAD_EXECUTOR
        Task.callInBackground(new GalleryLoadTask(this)).continueWith(new GalleryLoadedContinuation(this), Task.UI_THREAD_EXECUTOR, null);
        // Returned at once, before the background load finishes, so the base frame shows the list
        // while its data is still arriving.
        return recyclerView;
    }
}
