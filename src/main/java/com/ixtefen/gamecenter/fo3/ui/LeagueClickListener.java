/*
 * Runs a two-step picker: leagues from PlayerDatabase under an "all" row, then the chosen league's
 * clubs. Each field's text holds the shown name and its tag the id, with empty text and -1 meaning
 * any. Picking in the league dialog always resets the club first.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.model.LeagueInfo;
import com.ixtefen.gamecenter.fo3.model.TeamInfo;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The league of the search, then one of its clubs (or all of them). Each field's tag is the id of
 * the choice, -1 for any.
 */
final class LeagueClickListener implements View.OnClickListener {
    private final TextView leagueText;
    private final TextView clubText;

    LeagueClickListener(FIFAAdvanceSearchView view, TextView leagueText, TextView clubText) {
        this.leagueText = leagueText;
        this.clubText = clubText;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        // Read from the database on every tap, so newly stored leagues appear without rebuilding
        // the listener.
        final List<LeagueInfo> leagues = PlayerDatabase.getInstance().getLeagueInfoDao().getLeagues();
        List<String> names = new ArrayList<>();
        names.add(context.getString(R.string.com_ixtefen_gamecenter_fo3_all));
        for (LeagueInfo league : leagues) {
            names.add(league.name);
        }
        ChoiceDialog.show(context, context.getString(R.string.com_ixtefen_gamecenter_fo3_league), names,
                new ChoiceDialog.Callback() {
                    @Override
                    public void onChoice(int which) {
                        // Reset first, so "all leagues" or a dismissed club dialog leaves any
                        // club.
                        clubText.setText("");
                        clubText.setTag(-1);
                        if (which == 0) {
                            leagueText.setText("");
                            leagueText.setTag(-1);
                            return;
                        }
                        // Row 0 is "all", so which 2 selects leagues.get(1).
                        LeagueInfo league = leagues.get(which - 1);
                        leagueText.setText(league.name);
                        leagueText.setTag(league.id);
                        pickClub(context, PlayerDatabase.getInstance().getTeamInfoDao().getTeamsByLeague(league.id));
                    }
                });
    }

    private void pickClub(Context context, final List<TeamInfo> clubs) {
        // A league with no clubs gets no second dialog, and the club stays -1.
        if (clubs.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        names.add(context.getString(R.string.com_ixtefen_gamecenter_fo3_all));
        for (TeamInfo club : clubs) {
            names.add(club.name);
        }
        ChoiceDialog.show(context, context.getString(R.string.com_ixtefen_gamecenter_fo3_club), names,
                new ChoiceDialog.Callback() {
                    @Override
                    public void onChoice(int which) {
                        clubText.setText(which == 0 ? "" : clubs.get(which - 1).name);
                        // which 0 stores -1, and which 1 stores clubs.get(0).id.
                        clubText.setTag(which == 0 ? -1 : clubs.get(which - 1).id);
                    }
                });
    }
}
