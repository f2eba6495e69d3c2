/*
 * Searches players by name when the keyboard's search key is pressed and lists the ids found. The
 * typed name is trimmed, URL-encoded and put into a search request to PlayerApi's service for its
 * region. The request runs through RequestManager, and its reply fills the PlayerListView, also
 * showing the empty text when nothing was found. A failed request only reports an error and leaves
 * the previous results in place.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.api.PlayerApi;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.RequestCategory;
import com.ixtefen.gamecenter.network.RequestManager;
import com.ixtefen.gamecenter.network.RequestMode;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * The FO3 home's player search: a name is searched for on the discover service (from the
 * keyboard's search key) and the players found are listed.
 */
final class PlayerSearchView extends LinearLayout implements TextView.OnEditorActionListener {
    private final EditText input;
    private final PlayerListView resultList;
    private final TextView emptyText;

    PlayerSearchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The inflated layout must hold the three ids looked up below, and the result list must be
        // a PlayerListView, or the casts fail.
        inflate(context, R.layout.com_ixtefen_gamecenter_fo3_player_search, this);
        input = (EditText) findViewById(R.id.com_ixtefen_gamecenter_fo3_search_input);
        resultList = (PlayerListView) findViewById(R.id.com_ixtefen_gamecenter_fo3_search_result);
        emptyText = (TextView) findViewById(R.id.com_ixtefen_gamecenter_fo3_search_empty);
        input.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String name = input.getText().toString().trim();
        // Other actions and a blank name return false, which leaves the event to the default
        // handling. For example, "  " trims to empty and sends nothing.
        if (actionId != EditorInfo.IME_ACTION_SEARCH || name.isEmpty()) {
            return false;
        }
        String url;
        try {
            // For example, " Son " becomes "...search/?region=<region>&f_name=Son".
            url = PlayerApi.serviceUrl() + "search/?region=" + PlayerApi.region() + "&f_name=" + URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
        // Method 0 is Volley's GET.
        RequestManager.getInstance().add(new JsonObjectRequest(0, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<Integer> spids = PlayerApi.foundSpids(response);
                // An empty reply still goes to setSpids, which replaces the earlier results with
                // nothing.
                emptyText.setVisibility(spids.isEmpty() ? View.VISIBLE : View.GONE);
                resultList.setSpids(spids);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_fo3_load_failed);
            }
        }), RequestCategory.fifa, RequestMode.parallel);
        return true;
    }
}
