/*
 * Serves two buttons, chosen by constructor. Built with a PlayerSearchView, it only toggles that
 * view between shown and gone, and the form fields stay null. Built with the advanced search form,
 * it turns each field's tag or text into a query parameter and leaves out fields still at their
 * "none" value. It then sends a GET to PlayerApi's search service and opens the result screen with
 * the ids and total found. A failure shows an error and opens nothing.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import java.util.ArrayList;

/**
 * On the FO3 home's top bar, the search button: opens or closes the player search. On the
 * advanced search form, the search button: sends the criteria to the discover service and opens
 * the result screen with the players found.
 */
final class SearchClickListener implements View.OnClickListener {
    private final PlayerSearchView searchView;
    private final FIFAAdvanceSearchView form;
    private final EditText name;
    private final TextView lowerLimit;
    private final TextView upperLimit;
    private final TextView league;
    private final TextView club;
    private final TextView position;
    private final TextView country;
    private final TextView lowerSkill;
    private final TextView upperSkill;

    SearchClickListener(FIFAView view, PlayerSearchView searchView) {
        this.searchView = searchView;
        this.form = null;
        this.name = null;
        this.lowerLimit = this.upperLimit = this.league = this.club = this.position = this.country = null;
        this.lowerSkill = this.upperSkill = null;
    }

    SearchClickListener(FIFAAdvanceSearchView form, EditText name, TextView lowerLimit, TextView upperLimit,
            TextView league, TextView club, TextView position, TextView country, TextView lowerSkill,
            TextView upperSkill) {
        this.searchView = null;
        this.form = form;
        this.name = name;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.league = league;
        this.club = club;
        this.position = position;
        this.country = country;
        this.lowerSkill = lowerSkill;
        this.upperSkill = upperSkill;
    }

    @Override
    public void onClick(View v) {
        if (searchView != null) {
            // In this mode the form fields are null, so the method must return here before any of
            // them is read.
            searchView.setVisibility(searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        StringBuilder url = new StringBuilder(PlayerApi.serviceUrl()).append("search/?region=").append(PlayerApi.region());
        appendText(url, "f_name", name.getText().toString().trim());
        // The rating limits treat 1 and 100 as "none". For example, tags 1 and 85 send only
        // "&f_ovr_max=85".
        appendNumber(url, "f_ovr_min", lowerLimit.getTag(), 1);
        appendNumber(url, "f_ovr_max", upperLimit.getTag(), 100);
        appendNumber(url, "f_league", league.getTag(), -1);
        appendNumber(url, "f_team", club.getTag(), -1);
        // String.valueOf turns a null tag into "null", which appendText skips just like an empty
        // value.
        appendText(url, "f_position", String.valueOf(position.getTag()));
        appendText(url, "f_country", String.valueOf(country.getTag()));
        appendNumber(url, "f_skill_min", lowerSkill.getTag(), -1);
        appendNumber(url, "f_skill_max", upperSkill.getTag(), -1);
        // Seasons come in the order they were checked. With none checked the join is an empty
        // string, so no f_season is sent.
        appendText(url, "f_season", TextUtils.join(",", form.seasonAdapter.getCheckedSeasons()));
        // The context is taken now because the reply arrives after this call has returned.
        final Context context = v.getContext();
        RequestManager.getInstance().add(new JsonObjectRequest(0, url.toString(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ArrayList<Integer> spids = PlayerApi.foundSpids(response);
                        // A reply without "count" uses the number of ids found as the total.
                        FIFAAdvanceSearchResultActivity.start(context, spids, response.optInt("count", spids.size()));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_fo3_load_failed);
                    }
                }), RequestCategory.fifa, RequestMode.parallel);
    }

    private static void appendNumber(StringBuilder url, String key, Object tag, int none) {
        // Only Integer tags count, so a String or null tag adds nothing, and neither does a tag
        // equal to none. For example, tag 3 for f_league gives "&f_league=3", while tag -1 gives
        // nothing.
        if (tag instanceof Integer && (Integer) tag != none) {
            url.append('&').append(key).append('=').append(tag);
        }
    }

    private static void appendText(StringBuilder url, String key, String value) {
        // Values are URL-encoded, so a comma list such as "CB,LB" goes out as "CB%2CLB".
        if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
            try {
                url.append('&').append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this is not expected to throw.
                throw new IllegalStateException(e);
            }
        }
    }
}
