/*
 * Compares one fixed player, taken from the intent's "spid" extra, against a second player picked
 * from a paged list in a RecyclerView. onCreateContent fills the left side from PlayerDatabase,
 * then calls loadNextPage. loadNextPage takes the next slice of ids from the intent list or from
 * the favourites and appends it to shownSpids. It then either asks PlayerApi for missing or
 * outdated basics or refreshes the adapter. PlayerAdapter reads shownSpids and the database on
 * every bind, so the two must stay in step. showComparison fills the trait, attribute and price
 * rows for leftSpid and rightSpid from cached PlayerDetail records, adding each side's grade and
 * level bonus, and requests any detail that is absent or outdated.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.fo3.FavoritesManager;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.api.PlayerApi;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.model.PlayerDetail;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.control.recyclerview.RecyclerItemClickListener;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// VS Players
public class FIFAPlayerCompareActivity
    extends BBBaseActionActivity {
  /**
   * Paired views for the two sides: the Left ones belong to leftSpid and the Right ones to
   * rightSpid, and showComparison writes trait and price text into them.
   */
  TextView seasonRight;
  TextView traitLeft;
  TextView traitRight;
  TextView priceLeft;
  TextView priceRight;
  /**
   * The grade and level labels start out showing 1 and each has its own click listener. The
   * numbers behind them are held in leftGrade, leftLevel, rightGrade and rightLevel.
   */
  TextView gradeLeft;
  TextView levelLeft;
  TextView gradeRight;
  TextView levelRight;

  int pendingSpid;
  /**
   * Id of the left player, read from the "spid" extra; the adapter highlights the list row that
   * carries this id.
   */
  int leftSpid;
  /**
   * Id of the right player; showComparison reads its detail together with leftSpid's.
   */
  int rightSpid;
  View vsLayout;
  View playerLayout;
  /**
   * Container that showComparison empties and refills with one row per entry of
   * PlayerListUtils.attributeIndexes.
   */
  LinearLayout attributesLayout;
  /**
   * Region code from AppConfig, passed to the outdated checks for both basics and details.
   */
  String language;
  /**
   * Adapter over activity.shownSpids that keeps no list of its own. A change to shownSpids shows
   * only after a notify call, and each row's PlayerBasic is looked up in PlayerDatabase at bind
   * time.
   */
  public static class PlayerAdapter
      extends RecyclerView.Adapter {
    final FIFAPlayerCompareActivity activity;

    public PlayerAdapter(FIFAPlayerCompareActivity activity) {
      this.activity = activity;
    }

    @Override
    public int getItemCount() {
      return activity.shownSpids.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only ever creates PlayerViewHolder.
      PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
      PlayerBasic player = getPlayer(position);
      // When getPlayer yields null, the recycled holder keeps its previous content and background.
      if (player != null) {
        playerViewHolder.bind(player);

        // Both branches set the background, so a recycled row never keeps the highlight of the
        // player it showed before.
        if (activity.leftSpid == player.spid) {
          playerViewHolder.itemView.setBackgroundResource(R.drawable.list_bg_current);
        } else {
          playerViewHolder.itemView.setBackgroundResource(R.drawable.com_ixtefen_gamecenter_fo3_player_border_bg);
        }
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View playerItem = inflater.inflate(R.layout.com_ixtefen_gamecenter_fifa_player_data_item,
                                         parent, false);
      return new PlayerViewHolder(playerItem);
    }

    /**
     * Returns null for a position outside shownSpids instead of throwing, so any position can be
     * passed in.
     */
    public final PlayerBasic getPlayer(int position) {
      PlayerBasic player = null;
      if (position >= 0 && position < activity.shownSpids.size()) {
        player = PlayerDatabase.getInstance().getPlayer(activity.shownSpids.get(position));
      }
      return player;
    }
  }
  FIFAPlayerVSProfileView leftProfile;
  FIFAPlayerVSProfileView rightProfile;
  LinearLayoutManager layoutManager;
  PlayerAdapter adapter;

  private TextView seasonLeft;

  /**
   * Appends one page of ids to shownSpids. The source list is read once and cached in spidList:
   * vsType 0 or 2 uses the "spid_list" extra and 1 uses the favourite ids. Paging relies on
   * shownSpids holding exactly the first page * pageSize ids of spidList, so nothing else should
   * add to shownSpids or change page.
   */
  final void loadNextPage() {
    switch (vsType) {
      case 0:
      case 2:
        if (spidList == null) {
          spidList = getIntent().getIntegerArrayListExtra("spid_list");
        }
        break;

      case 1:
        if (spidList == null) {
          spidList = FavoritesManager.getInstance().getFavoriteSpids();
        }
        break;
    }

    // Example with a page size of 10 and 23 ids: successive calls take indices 0-10, 10-20 and
    // 20-23. After that shownSpids.size() is 23 and further calls do nothing.
    if (shownSpids.size() < spidList.size()) {
      int endIndex = Math.min((page + 1) * PlayerListUtils.getPageSize(), spidList.size());
      // subList is a view into spidList; addAll copies its elements into shownSpids.
      List<Integer> spids = spidList.subList(page * PlayerListUtils.getPageSize(), endIndex);

      shownSpids.addAll(spids);
      // page advances before any request is made, so if a request fails this method will not take
      // that slice again.
      page++;

      PlayerDatabase db = PlayerDatabase.getInstance();
      Pair<List<PlayerBasic>, List<Integer>> result = db.getPlayers(spids);
      // result.first holds PlayerBasic records and result.second holds ids. When result.second has
      // any ids they are sent to fetchPlayers, and the outdated check is skipped for this page.
      if (result.second.isEmpty()) {
        // No need to ask players basic.
        List<Integer> outdatedSpids = new ArrayList<>();
        for (PlayerBasic player : result.first) {
          // Only records that PlayerListUtils marks outdated for language are refreshed, and all
          // of them go in one comma-joined request.
          if (PlayerListUtils.isPlayerOutdated(player, language)) {
            outdatedSpids.add(player.spid);
          }
        }

        if (outdatedSpids.isEmpty()) {
          // Only this branch notifies the adapter; after either request the new rows show only
          // once something else calls notify.
          adapter.notifyDataSetChanged();
        } else {
          PlayerApi.refreshPlayers(detailSuccessListener, errorListener, TextUtils.join(",", outdatedSpids));
        }
      } else {
        // Ask players basic first.
        PlayerApi.fetchPlayers(listSuccessListener, errorListener, TextUtils.join(",", result.second));
      }
    }
  }

  /**
   * Number of pages already appended; the next slice starts at page *
   * PlayerListUtils.getPageSize().
   */
  private int page = 0;
  /**
   * Ids shown in the list, in spidList order; their count is the adapter's item count.
   */
  List<Integer> shownSpids = new ArrayList<>();

  /**
   * Full id list; it stays null until the first loadNextPage fills it.
   */
  private List<Integer> spidList;
  int scrollOffset;

  int itemCount;
  int loadedCount = 0;
  boolean canLoadMore = true;

  /**
   * Grade and level for each side, starting at 1. The grade picks entry grade - 1 of the price
   * list, and both values feed the attribute bonus.
   */
  int leftGrade = 1;
  int rightGrade = 1;
  int leftLevel = 1;
  int rightLevel = 1;

  int initialPageSize = 5;

  /**
   * Where the pick list comes from, read from the "vs_type" extra: 0 or 2 means the intent list, 1
   * means the favourites.
   */
  int vsType = 0;

  /**
   * Shows text in a small popup centred in anchor's window. measure(0, 0) measures with an
   * unspecified size, so the popup fits the text within the width limit and five lines. The
   * transparent background and setOutsideTouchable let an outside touch close the popup, and
   * setFocusable(false) leaves focus with the activity.
   */
  static void showTraitPopup(FIFAPlayerCompareActivity activity, View anchor, String text) {
    TextView popupText = new TextView(activity);
    popupText.setBackgroundResource(R.drawable.frame_icondescrip);
    popupText.setTextColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_default_gray));
    popupText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    popupText.setMaxLines(5);
    popupText.setMaxWidth(Dimens.dp * 24);
    popupText.setText(text);
    popupText.measure(0, 0);

    PopupWindow popup = new PopupWindow(popupText, popupText.getMeasuredWidth(), popupText.getMeasuredHeight());
    popup.setAnimationStyle(R.style.popup_title);
    popup.setFocusable(false);
    popup.setOutsideTouchable(true);
    popup.setBackgroundDrawable(new ColorDrawable(0));
    popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
  }

  /**
   * Draws from what is cached now and, in the same call, requests missing or outdated details, so
   * a cached but outdated detail is still drawn. Nothing below the request is drawn unless both
   * details are present.
   */
  static void showComparison(FIFAPlayerCompareActivity activity) {
    PlayerDetail leftDetail = PlayerDatabase.getInstance().getPlayerDetail(activity.leftSpid);
    PlayerDetail rightDetail = PlayerDatabase.getInstance().getPlayerDetail(activity.rightSpid);

    // Request the details that are missing or outdated.
    List<Integer> requestSpids = new ArrayList<>();
    if (leftDetail == null || PlayerListUtils.isDetailOutdated(leftDetail, activity.language)) {
      requestSpids.add(activity.leftSpid);
    }
    if (rightDetail == null || PlayerListUtils.isDetailOutdated(rightDetail, activity.language)) {
      requestSpids.add(activity.rightSpid);
    }
    if (!requestSpids.isEmpty()) {
      // Both ids go in one comma-joined request, for example "101,202" when both sides need
      // fetching.
      PlayerApi.fetchPlayerDetails(activity.vsSuccessListener, activity.errorListener,
                                   TextUtils.join(",", requestSpids));
    }

    // Cleared before the null check, so when either detail is missing the attribute list is left
    // empty.
    activity.attributesLayout.removeAllViews();
    if (leftDetail != null && rightDetail != null) {
      // An empty trait shows "N.A." at 14sp with no icon and no click, while a real trait shows at
      // 12sp with an icon and opens the popup on tap. Each branch sets every one of these
      // properties because the same views are reused for every pick.
      if (TextUtils.isEmpty(leftDetail.trait)) {
        activity.traitLeft.setText("N.A.");
        activity.traitLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        activity.traitLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        activity.traitLeft.setOnClickListener(null);
      } else {
        activity.traitLeft.setText(leftDetail.trait);
        activity.traitLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        activity.traitLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.profile_trait_check_icon, 0);
        activity.traitLeft.setOnClickListener(new LeftTraitClickListener(activity));
      }

      if (TextUtils.isEmpty(rightDetail.trait)) {
        activity.traitRight.setText("N.A.");
        activity.traitRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        activity.traitRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        activity.traitRight.setOnClickListener(null);
      } else {
        activity.traitRight.setText(rightDetail.trait);
        activity.traitRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        activity.traitRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.profile_trait_check_icon, 0);
        activity.traitRight.setOnClickListener(new RightTraitClickListener(activity));
      }

      // Any parse error or short array jumps to the catch. Attribute rows added before the failure
      // stay, and prices not yet set keep their previous text.
      try {
        String[] leftAttributes = leftDetail.attributes.split(",");
        String[] rightAttributes = rightDetail.attributes.split(",");
        // The bonus is the grade bonus plus the levels above 1. If getGradeBonus returned 1 and
        // the level were 3, the bonus would be 1 + 3 - 1 = 3 and updateStats would get 8.
        int leftBonus = PlayerListUtils.getGradeBonus(activity.leftGrade) + activity.leftLevel - 1;
        int rightBonus = PlayerListUtils.getGradeBonus(activity.rightGrade) + activity.rightLevel - 1;
        activity.leftProfile.updateStats(5 + leftBonus);
        activity.rightProfile.updateStats(5 + rightBonus);

        // attributeIndexes chooses which fields of the comma-separated attribute string are shown,
        // and the same index picks the label from attributeNames.
        for (int i = 0; i < PlayerListUtils.attributeIndexes.length; i++) {
          View item = View.inflate(activity, R.layout.com_ixtefen_gamecenter_fo3_player_attributes_compare, null);
          TextView titleText = (TextView) item.findViewById(R.id.title);
          TextView leftValueText = (TextView) item.findViewById(R.id.value1);
          TextView rightValueText = (TextView) item.findViewById(R.id.value2);

          titleText.setText(PlayerListUtils.attributeNames[PlayerListUtils.attributeIndexes[i]]);

          int leftValue = Integer.parseInt(leftAttributes[PlayerListUtils.attributeIndexes[i]]) + leftBonus;
          leftValueText.setText("" + leftValue);
          // Values above 89, that is 90 or more once the bonus is added, take the first colour and
          // all others take the second.
          if (leftValue > 89) {
            leftValueText.setTextColor(0xffe52b47);
          } else {
            leftValueText.setTextColor(0xff5ebd47);
          }

          int rightValue = Integer.parseInt(rightAttributes[PlayerListUtils.attributeIndexes[i]]) + rightBonus;
          rightValueText.setText("" + rightValue);
          if (rightValue > 89) {
            rightValueText.setTextColor(0xffe52b47);
          } else {
            rightValueText.setTextColor(0xff5ebd47);
          }

          activity.attributesLayout.addView(item);
        }

        String leftPrice = "";
        String rightPrice = "";
        // Each region has its own comma-separated price list. Any other region leaves the strings
        // empty, so parseDouble throws and the catch leaves both prices as they were.
        switch (AppConfig.getInstance().getRegion().toUpperCase()) {
          case "TH":
            leftPrice = leftDetail.price_th;
            rightPrice = rightDetail.price_th;
            break;
          case "VN":
            leftPrice = leftDetail.price_vn;
            rightPrice = rightDetail.price_vn;
            break;
          case "SG":
            leftPrice = leftDetail.price_sg;
            rightPrice = rightDetail.price_sg;
            break;
          case "ID":
            leftPrice = leftDetail.price_id;
            rightPrice = rightDetail.price_id;
            break;
        }

        String[] leftPrices = leftPrice.split(",");
        // The grade is 1-based, so grade 3 reads element 2 of the price list.
        activity.priceLeft.setText(PlayerListUtils.formatPrice(Double.parseDouble(leftPrices[activity.leftGrade - 1])));
        String[] rightPrices = rightPrice.split(",");
        activity.priceRight.setText(PlayerListUtils.formatPrice(Double.parseDouble(rightPrices[activity.rightGrade - 1])));
      } catch (Exception e) {
        // Malformed player data is left unshown.
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onStart runs each time the screen becomes visible, so returning to it logs another view.
    EventTracker.track(this, "discover_fo3_player_vs", "view");
  }

  @Override
  protected final void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);

    setContentView(R.layout.com_ixtefen_gamecenter_fo3_player_compare);

    leftSpid = getIntent().getIntExtra("spid", 0);
    vsType = getIntent().getIntExtra("vs_type", 0);
    // The region doubles as the language key for the freshness checks.
    language = AppConfig.getInstance().getRegion();

    Toolbar toolbar = (Toolbar) findViewById(R.id.com_ixtefen_gamecenter_toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new CompareNavigationClickListener(this));

    attributesLayout = (LinearLayout) findViewById(R.id.layout_attributes);
    vsLayout = findViewById(R.id.layout_vs);
    playerLayout = findViewById(R.id.layout_player);

    seasonLeft = (TextView) findViewById(R.id.season1);
    seasonRight = (TextView) findViewById(R.id.season2);
    traitLeft = (TextView) findViewById(R.id.trait1);
    traitRight = (TextView) findViewById(R.id.trait2);
    priceLeft = (TextView) findViewById(R.id.price1);
    priceRight = (TextView) findViewById(R.id.price2);

    gradeLeft = (TextView) findViewById(R.id.grade1);
    levelLeft = (TextView) findViewById(R.id.level1);
    gradeRight = (TextView) findViewById(R.id.grade2);
    levelRight = (TextView) findViewById(R.id.level2);
    gradeLeft.setText(getString(R.string.com_ixtefen_gamecenter_grade_plus_one) + " 1");
    gradeLeft.setOnClickListener(new LeftGradeClickListener(this));
    levelLeft.setText(getString(R.string.com_ixtefen_gamecenter_level_plus_one) + " 1");
    levelLeft.setOnClickListener(new LeftLevelClickListener(this));
    gradeRight.setText(getString(R.string.com_ixtefen_gamecenter_grade_plus_one) + " 1");
    gradeRight.setOnClickListener(new RightGradeClickListener(this));
    levelRight.setText(getString(R.string.com_ixtefen_gamecenter_level_plus_one) + " 1");
    levelRight.setOnClickListener(new RightLevelClickListener(this));

    adapter = new PlayerAdapter(this);
    layoutManager = new LinearLayoutManager(this);

    LinearLayout starLeft = (LinearLayout) findViewById(R.id.layout_star1);
    leftProfile = (FIFAPlayerVSProfileView) findViewById(R.id.profile_left);
    leftProfile.setWatchListener(new CompareWatchListener(this));

    // player is used without a null check, so the left player's basic record must already be in
    // PlayerDatabase when this activity opens.
    PlayerBasic player = PlayerDatabase.getInstance().getPlayer(leftSpid);
    leftProfile.setPlayerInfo(player);
    // Adds one star per point of skill_moves_ability.
    for (int i = 0; i < player.skill_moves_ability; i++) {
      ImageView star = new ImageView(this);
      star.setImageResource(R.drawable.vs_star);

      starLeft.addView(star);
    }

    seasonLeft.setText(player.season);

    getSupportActionBar().setTitle(player.short_name + " VS");

    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    recyclerView.addOnScrollListener(new CompareScrollListener(this));
    LinearLayout starRight = (LinearLayout) findViewById(R.id.layout_star2);

    rightProfile = (FIFAPlayerVSProfileView) findViewById(R.id.profile_right);
    // The right-side stars and profile are not filled here; only the row click listener receives
    // starRight.
    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
        this, new ComparePlayerClickListener(this, starRight, player)));

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    // Runs last because loadNextPage may call notifyDataSetChanged, which needs the adapter
    // created and attached.
    loadNextPage();
  }
  /**
   * The listeners are built during construction and hold the activity itself.
   * detailSuccessListener serves refreshPlayers, listSuccessListener serves fetchPlayers,
   * vsSuccessListener serves fetchPlayerDetails, and errorListener serves all three.
   */
  private com.android.volley.Response.Listener<JSONObject> detailSuccessListener = new ComparePlayersUpdateListener(this);
  private com.android.volley.Response.Listener<JSONObject> listSuccessListener = new ComparePlayersListener(this);
  com.android.volley.Response.Listener<JSONObject> vsSuccessListener = new CompareDetailsListener(this);

  com.android.volley.Response.ErrorListener errorListener = new CompareErrorListener(this);
}
