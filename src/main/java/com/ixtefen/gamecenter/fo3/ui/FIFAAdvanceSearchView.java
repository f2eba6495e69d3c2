/*
 * Builds the advanced player-search form from a layout: season grid, rating limits, continent and
 * country, league and club, position and detailed position, skill-move limits and a name field,
 * each wired to its own click listener. Each picker keeps its current choice in the view's tag,
 * starting from values such as -1, an empty string or the rating bounds 1 and 100. The reset and
 * search listeners receive the same views, so they work from those tags. Seasons come from
 * SharedPrefs, and when none are stored a metainfo fetch is posted on the EventBus. While
 * attached, the view listens for country info updates.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.ListAdapterBuilder;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.fo3.Colors;
import com.ixtefen.gamecenter.fo3.Dimens;
import com.ixtefen.gamecenter.fo3.Ids;
import com.ixtefen.gamecenter.fo3.Integers;
import com.ixtefen.gamecenter.fo3.Layouts;
import com.ixtefen.gamecenter.fo3.Strings;
import com.ixtefen.gamecenter.fo3.orm.CountryInfoDao;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;
import com.ixtefen.gamecenter.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FIFAAdvanceSearchView extends LinearLayout {

	/**
	 * Maps a position group code to the detailed position codes it covers; shared by all instances
	 * and filled once in the static block.
	 */
	static final Map<String, List<String>> positionMap = new HashMap<String, List<String>>();
	/**
	 * Holds the season numbers 1 to 5, added once in the static block.
	 */
	static final ArrayList<Integer> seasonNumbers = new ArrayList<Integer>();
	/**
	 * Rating choices from 65 to 90 in steps of 5, added once in the static block.
	 */
	static final ArrayList<Integer> ratingLimits = new ArrayList<Integer>();

	static {
		ratingLimits.add(65);
		ratingLimits.add(70);
		ratingLimits.add(75);
		ratingLimits.add(80);
		ratingLimits.add(85);
		ratingLimits.add(90);

		positionMap.put("GK", new ArrayList<String>(Arrays.asList(new String[]{"GK"})));

		positionMap.put("DF", new ArrayList<String>(Arrays.asList(new String[]{"RWB", "LWB", "RB", "LB", "CB", "SW", "RCB", "LCB"})));

		positionMap.put("MF", new ArrayList<String>(Arrays.asList(new String[]{
				"CDM", "LM", "RM", "CM", "CAM", "RDM", "LDM", "LCM", "RCM", "LAM", "RAM"
		})));

		positionMap.put("FW", new ArrayList<String>(Arrays.asList(new String[]{
				"ST", "RF", "LF", "LW", "RW", "CF", "LS", "RS"
		})));

		seasonNumbers.add(1);
		seasonNumbers.add(2);
		seasonNumbers.add(3);
		seasonNumbers.add(4);
		seasonNumbers.add(5);
	}

	/**
	 * Field initializers run after the LinearLayout constructor, so getContext() is already set
	 * when the adapter is created.
	 */
	final SeasonAdapter seasonAdapter = new SeasonAdapter(getContext());

	/**
	 * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow under the same
	 * key, so it only receives events while the view is on screen.
	 */
	private EventListener countryInfoListener = new CountryInfoUpdateListener(this);

	public FIFAAdvanceSearchView(Context context) {
		super(context);

		// Every findViewById below depends on this inflation having added the layout's children to
		// this view.
		inflate(context, Layouts.com_ixtefen_gamecenter_fo3_advanced_search, this);

		final GridView seasonGridView = (GridView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_season_gridview);
		seasonGridView.setAdapter(seasonAdapter);
		populateSeasons(seasonGridView, seasonAdapter);

		final TextView lowerLimitTextView = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_lower_limit);
		final TextView upperLimitTextView = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_upper_limit);
		setLimitDefaults(lowerLimitTextView, upperLimitTextView);

		final TextView continentTextView = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_continent);
		final TextView countryTextView = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_country);
		bindContinentPicker(continentTextView, countryTextView);

		final TextView leagueTextView = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_league);
		final TextView clubTextView = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_club);
		// -1 in the tag means no league or club has been chosen.
		leagueTextView.setTag(-1);
		clubTextView.setTag(-1);
		leagueTextView.setOnClickListener(new LeagueClickListener(this, leagueTextView, clubTextView));

		final TextView positionTextView = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_position);
		final TextView detailTextView = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_position_detail);
		// Empty-string tags mean no position group or detailed position has been chosen.
		positionTextView.setTag("");
		detailTextView.setTag("");
		positionTextView.setOnClickListener(new PositionClickListener(this, positionTextView, detailTextView));

		final TextView lowerSkillMovesLimit = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_lower_skill_moves_limit);
		final TextView upperSkillMovesLimit = (TextView) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_upper_skill_moves_limit);
		// -1 marks each skill-move limit as unset; each listener is also given the opposite limit
		// view.
		lowerSkillMovesLimit.setTag(-1);
		upperSkillMovesLimit.setTag(-1);
		lowerSkillMovesLimit.setOnClickListener(new LowerSkillClickListener(this, upperSkillMovesLimit, lowerSkillMovesLimit));
		upperSkillMovesLimit.setOnClickListener(new UpperSkillClickListener(this, lowerSkillMovesLimit, upperSkillMovesLimit));

		final EditText playerNameEditText = (EditText) findViewById(Ids.com_ixtefen_gamecenter_fo3_advance_search_et_player_name);

		ViewUtils.setOnClickListener(this, Ids.com_ixtefen_gamecenter_fo3_advance_search_reset_btn,
				new ResetClickListener(this,
						playerNameEditText,
						lowerLimitTextView, upperLimitTextView,
						continentTextView, countryTextView,
						leagueTextView, clubTextView,
						positionTextView, detailTextView,
						lowerSkillMovesLimit, upperSkillMovesLimit));

		ViewUtils.setOnClickListener(this, Ids.com_ixtefen_gamecenter_fo3_advance_search_btn,
				new SearchClickListener(this,
						playerNameEditText,
						lowerLimitTextView, upperLimitTextView,
						leagueTextView, clubTextView, detailTextView,
						countryTextView,
						lowerSkillMovesLimit, upperSkillMovesLimit));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		EventBus.getInstance().register("country_info_update", countryInfoListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.getInstance().unregister("country_info_update", countryInfoListener);

		super.onDetachedFromWindow();
	}

	void bindContinentPicker(final TextView continentTextView, final TextView countryTextView) {
		// The continent tag starts as the generic continent label resource, and the empty country
		// tag means no country filter.
		continentTextView.setTag(Strings.com_ixtefen_gamecenter_label_continent);
		countryTextView.setTag("");

		// Maps each continent label resource to that continent's countries, all queried once here
		// when the view is built; the English names passed to the DAO must equal the continent
		// values stored in the table for any countries to come back.
		final HashMap continentsMap = new HashMap();

		CountryInfoDao dao = PlayerDatabase.getInstance().getCountryInfoDao();
		continentsMap.put(Strings.com_ixtefen_gamecenter_label_asia, dao.getCountriesByContinent("Asia"));
		continentsMap.put(Strings.com_ixtefen_gamecneter_label_south_america, dao.getCountriesByContinent("South America"));
		continentsMap.put(Strings.com_ixtefen_gamecenter_label_north_central_america, dao.getCountriesByContinent("North & Central America"));
		continentsMap.put(Strings.com_ixtefen_gamecenter_label_oceania, dao.getCountriesByContinent("Oceania"));
		continentsMap.put(Strings.com_ixtefen_gamecenter_label_africa, dao.getCountriesByContinent("Africa"));
		continentsMap.put(Strings.com_ixtefen_gamecenter_label_europe, dao.getCountriesByContinent("Europe"));

		final ContinentClickListener clickListener = new ContinentClickListener(this, continentsMap,
				continentTextView, countryTextView);
		continentTextView.setOnClickListener(clickListener);
	}

	void populateSeasons(final GridView seasonGridView,
			final SeasonAdapter adapter) {
		List<String> seasons = new SharedPrefs().getSeasons();
		int itemHeight = getContext().getResources().getDimensionPixelSize(Dimens.com_ixtefen_gamecenter_section_header_height);
		int paddingHeight = getContext().getResources().getDimensionPixelSize(Dimens.com_ixtefen_gamecenter_section_horizontal_margin);

		int columnCount = getContext().getResources()
				.getInteger(Integers.com_ixtefen_gamecenter_fifa_season_column_count);
		// Rows are rounded up so a partial last row still gets space: 7 seasons in 3 columns gives
		// ceil(2.33) = 3 rows.
		int rowCount = (int) Math.ceil(seasons.size() * 1.0F / columnCount);

		// The grid gets a fixed height of rows times item height plus margin, so all rows fit
		// without the grid scrolling on its own.
		seasonGridView.getLayoutParams().height = (itemHeight + paddingHeight) * rowCount;

		// Clearing first lets this method run again without adding the same seasons twice.
		adapter.clear();

		if ( seasons.isEmpty() ) {
			// nothing cached yet, request the meta info
			EventBus.getInstance().post("fetch_metainfo", (FullImageEvent) null);
		} else {
			for (String season : seasons) {
				adapter.add(season);
			}
		}

		// Called in both branches, so an empty result still redraws the cleared grid.
		adapter.notifyDataSetChanged();
	}

	final void setLimitDefaults(TextView lower, TextView upper) {
		lower.setText(Strings.com_ixtefen_gamecenter_no_limit);
		upper.setText(Strings.com_ixtefen_gamecenter_no_limit);

		lower.setSelected(false);
		upper.setSelected(false);

		// Tags 1 and 100 are the widest bounds, so an untouched limit filters nothing while its
		// text reads no limit.
		lower.setTag(1);
		upper.setTag(100);

		// Each listener gets the opposite limit view first, so a choice on one side can be
		// compared with the other.
		lower.setOnClickListener(new LowerLimitClickListener(this, upper, lower));
		upper.setOnClickListener(new UpperLimitClickListener(this, lower, upper));
	}

	public final void showSkillMovesDialog(TextView textView, int defChoice, final int maxChoice,
			final TextView lowerTextView,
			boolean lowerLimit) {
		// This is a color resource id, passed to titleColorRes rather than resolved here.
		int defaultColor = Colors.com_ixtefen_gamecenter_default_red;

		Context context = textView.getContext();
		// The callback holds the default and maximum choices; the dialog callback is given the
		// target view, the paired lower view and whether this is the lower limit.
		SkillMovesCallback callback = new SkillMovesCallback(this, defChoice, maxChoice);

		new ListAdapterBuilder(context)
				.adapter(callback, new SkillMovesDialogCallback(this, callback, textView, lowerTextView, lowerLimit))
				.title(
						Strings.com_ixtefen_gamecenter_label_skill_moves)
				.titleColorRes(defaultColor)
				.show();
	}
}
