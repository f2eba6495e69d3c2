/*
 * Shows one player's profile: header, skill stars, season, up to three position ratings, trait,
 * attribute values and a regional price, raised by the chosen grade and level. onCreateContent
 * binds the views and fills the header and positions from the stored PlayerBasic. It then calls
 * populateViews if the cached PlayerDetail is current, and otherwise requests the detail through
 * PlayerApi. populateViews rereads the detail and redraws everything that depends on grade and
 * level, so the parsed position ratings are kept in fields for it to reuse.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.fo3.api.PlayerApi;
import com.ixtefen.gamecenter.fo3.model.PlayerBasic;
import com.ixtefen.gamecenter.fo3.model.PlayerDetail;
import com.ixtefen.gamecenter.fo3.orm.PlayerDatabase;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;

import org.json.JSONObject;

public class FIFAPlayerDetailActivity
  extends BBBaseActionActivity
{
  /**
   * Built during construction and holding the activity itself; the success listener receives the
   * fetchPlayerDetails response.
   */
  private com.android.volley.Response.Listener<JSONObject> detailSuccessListener = new DetailResponseListener(this);
  private com.android.volley.Response.ErrorListener errorListener = new DetailErrorListener(this);
  private int spid;
  private FIFAPlayerProfileView profileView;
  private LinearLayout attributesLayout;
  private TextView priceText;
  TextView gradeText;
  TextView levelText;
  /**
   * showTraitPopup copies this view's current text, so the popup shows whatever populateViews last
   * set.
   */
  TextView traitText;

  /**
   * Sizes a popup to the trait text with measure(0, 0) and centres it in anchor's window. The
   * transparent background lets an outside touch dismiss it, and it takes no focus.
   */
  static void showTraitPopup(FIFAPlayerDetailActivity activity, View anchor)
  {
    TextView popupText = new TextView(activity);
    popupText.setBackgroundResource(R.drawable.frame_icondescrip);
    popupText.setTextColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_default_gray));
    popupText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    popupText.setMaxLines(5);
    popupText.setMaxWidth(Dimens.dp * 24);
    popupText.setText(activity.traitText.getText());
    popupText.measure(0, 0);

    PopupWindow popup = new PopupWindow(popupText, popupText.getMeasuredWidth(), popupText.getMeasuredHeight());
    popup.setAnimationStyle(R.style.popup_title);
    popup.setFocusable(false);
    popup.setOutsideTouchable(true);
    popup.setBackgroundDrawable(new ColorDrawable(0));
    popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    EventTracker.track(this, "discover_fo3_player_detail", "view");
  }

  /**
   * The grade and level are 1-based. The grade selects entry grade - 1 of the price list, and both
   * make up the bonus in populateViews.
   */
  int grade = 1;
  int level = 1;

  @Override
  protected final void onCreateContent(Bundle savedInstanceState)
  {
    super.onCreateContent(savedInstanceState);

    setContentView(R.layout.com_ixtefen_gamecenter_fo3_player_detail);

    // Defaults to 0 when the extra is missing, and the lookups below then use id 0.
    spid = getIntent().getIntExtra("spid", 0);

    Toolbar toolbar = (Toolbar) findViewById(R.id.com_ixtefen_gamecenter_toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new DetailNavigationClickListener(this));

    attributesLayout = (LinearLayout)findViewById(R.id.layout_attributes);
    priceText = (TextView)findViewById(R.id.text_price);
    traitText = (TextView)findViewById(R.id.text_trait);

    profileView = (FIFAPlayerProfileView)findViewById(R.id.player_header);

    LinearLayout starsLayout = (LinearLayout)findViewById(R.id.layout_star);
    TextView seasonView = (TextView)findViewById(R.id.text_season);
    firstPositionStat = (PositionStatView)findViewById(R.id.position_1);
    secondPositionStat = (PositionStatView)findViewById(R.id.position_2);
    thirdPositionStat = (PositionStatView)findViewById(R.id.position_3);

    firstPositionStat.setDefaultTextColor();
    secondPositionStat.setDefaultTextColor();
    thirdPositionStat.setDefaultTextColor();

    gradeText = (TextView)findViewById(R.id.com_ixtefen_gamecenter_tv_fo3_player_detail_grade);
    levelText = (TextView)findViewById(R.id.com_ixtefen_gamecenter_tv_fo3_player_detail_level);

    gradeText.setText(getString(R.string.com_ixtefen_gamecenter_grade_plus_one) + " 1");
    gradeText.setOnClickListener(new DetailGradeClickListener(this));
    levelText.setText(getString(R.string.com_ixtefen_gamecenter_level_plus_one) + " 1");
    levelText.setOnClickListener(new DetailLevelClickListener(this));

    PlayerDatabase db = PlayerDatabase.getInstance();
    PlayerBasic playerBasic = db.getPlayer(spid);
    // Without a stored basic, the title, header, stars and positions are skipped and all three
    // ratings stay -1.
    if (playerBasic != null)
    {
      getSupportActionBar().setTitle(playerBasic.full_name);

      profileView.setPlayerInfo(playerBasic);

      for (int i = 0; i < playerBasic.skill_moves_ability; i++)
      {
        ImageView star = new ImageView(this);
        star.setImageResource(R.drawable.vs_star);
        starsLayout.addView(star);
      }

      seasonView.setText(playerBasic.season);

      if (TextUtils.isEmpty(playerBasic.position))
      {
        firstPositionStat.setVisibility(View.GONE);
        secondPositionStat.setVisibility(View.GONE);
        thirdPositionStat.setVisibility(View.GONE);
      }
      else
      {
        // position holds entries separated by ";", each of the form "name,rating". For example
        // "ST,80;CF,78" gives two entries and shows ST at 85 and CF at 83, each rating plus 5.
        String[] positionArray = playerBasic.position.split(";");
        switch (positionArray.length)
        {
          // default covers three or more entries, and only the first three are shown.
          default:
          {
            String[] p1 = positionArray[0].split(",");
            firstPositionRating = Integer.valueOf(p1[1]);
            firstPositionStat.setPositionInfo(p1[0], firstPositionRating + 5);

            String[] p2 = positionArray[1].split(",");
            secondPositionRating = Integer.valueOf(p2[1]);
            secondPositionStat.setPositionInfo(p2[0], secondPositionRating + 5);

            String[] p3 = positionArray[2].split(",");
            thirdPositionRating = Integer.valueOf(p3[1]);
            thirdPositionStat.setPositionInfo(p3[0], thirdPositionRating + 5);

            firstPositionStat.setVisibility(View.VISIBLE);
            secondPositionStat.setVisibility(View.VISIBLE);
            thirdPositionStat.setVisibility(View.VISIBLE);
          }
          break;

          case 2:
          {
            String[] p1 = positionArray[0].split(",");
            firstPositionRating = Integer.valueOf(p1[1]);
            firstPositionStat.setPositionInfo(p1[0], firstPositionRating + 5);

            String[] p2 = positionArray[1].split(",");
            secondPositionRating = Integer.valueOf(p2[1]);
            secondPositionStat.setPositionInfo(p2[0], secondPositionRating + 5);

            firstPositionStat.setVisibility(View.VISIBLE);
            secondPositionStat.setVisibility(View.VISIBLE);
            thirdPositionStat.setVisibility(View.GONE);
          }
          break;

          case 1:
          {
            String[] p1 = positionArray[0].split(",");
            firstPositionRating = Integer.valueOf(p1[1]);
            firstPositionStat.setPositionInfo(p1[0], firstPositionRating + 5);

            firstPositionStat.setVisibility(View.VISIBLE);
            secondPositionStat.setVisibility(View.GONE);
            thirdPositionStat.setVisibility(View.GONE);
          }
          break;


        }

      }



    }

    // A current cached detail is drawn at once. A missing or outdated one is requested instead,
    // and nothing is drawn here.
    PlayerDetail playerDetail = db.getPlayerDetail(spid);

    if (playerDetail != null && !PlayerListUtils.isDetailOutdated(playerDetail, AppConfig.getInstance().getRegion())) {
      populateViews();
    } else {
      PlayerApi.fetchPlayerDetails(detailSuccessListener, errorListener, spid + "");
    }
  }

  private PositionStatView firstPositionStat;
  private PositionStatView secondPositionStat;
  private PositionStatView thirdPositionStat;

  /**
   * -1 marks a position that was not parsed; populateViews updates only ratings above 0.
   */
  private int firstPositionRating = -1;
  private int secondPositionRating = -1;
  private int thirdPositionRating = -1;


  /**
   * Rereads the detail from PlayerDatabase on every call and rebuilds the attribute rows from
   * scratch, so repeated calls do not duplicate rows. Any exception, including a missing detail
   * record or a bad number, jumps to the catch and leaves the views as far as they were built.
   */
  final void populateViews()
  {
    PlayerDatabase dp = PlayerDatabase.getInstance();
    PlayerDetail playerDetail = dp.getPlayerDetail(spid);
    attributesLayout.removeAllViews();

    try
    {
      // Both branches set every property because populateViews can run again on the same view.
      if (TextUtils.isEmpty(playerDetail.trait)) {
        traitText.setText("N.A.");
        traitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        traitText.setGravity(Gravity.CENTER);
        traitText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        traitText.setOnClickListener(null);
      } else {
        traitText.setText(playerDetail.trait);
        traitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        traitText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        traitText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.profile_trait_check_icon, 0);
        traitText.setOnClickListener(new DetailTraitClickListener(this));
      }

      String[] attributeArray = playerDetail.attributes.split(",");
      // At level 1 only getGradeBonus(grade) counts, and each further level adds 1.
      int gradeLevelBonus = PlayerListUtils.getGradeBonus(grade) + level - 1;
      for (int i = 0; i < PlayerListUtils.attributeIndexes.length; i++)
      {
        View item = View.inflate(this, R.layout.com_ixtefen_gamecenter_fo3_player_attributes, null);
        TextView titleText = (TextView)item.findViewById(R.id.title);
        TextView valueText = (TextView)item.findViewById(R.id.value);

        titleText.setText(PlayerListUtils.attributeNames[PlayerListUtils.attributeIndexes[i]]);
        int value = Integer.parseInt(attributeArray[PlayerListUtils.attributeIndexes[i]]) + gradeLevelBonus;
        valueText.setText(value+ "");

        // 90 and above take the first colour and the rest take the second.
        if (value > 89) {
            valueText.setTextColor(0xffe52b47);
        } else {
            valueText.setTextColor(0xff5ebd47);
        }


        attributesLayout.addView(item);
      }

      if (firstPositionRating > 0) {
        // Stats show the rating + 5, as onCreateContent did, plus the bonus.
        firstPositionStat.setStat(firstPositionRating + 5 + gradeLevelBonus);
      }

      if (secondPositionRating > 0) {
        secondPositionStat.setStat(secondPositionRating + 5 + gradeLevelBonus);
      }

      if (thirdPositionRating > 0) {
        thirdPositionStat.setStat(thirdPositionRating + 5 + gradeLevelBonus);
      }


      String currentPrice = "";

      // Only these four regions pick a price list; any other region leaves currentPrice empty.
      switch (AppConfig.getInstance().getRegion().toUpperCase()) {
        case "VN":
          currentPrice = playerDetail.price_vn;
          break;
        case "TH":
          currentPrice = playerDetail.price_th;
          break;
        case "SG":
          currentPrice = playerDetail.price_sg;
          break;
        case "ID":
          currentPrice = playerDetail.price_id;
          break;
      }

      // An empty price string is skipped, so the price view keeps its earlier text.
      if (!TextUtils.isEmpty(currentPrice)) {
        String[] priceArray = currentPrice.split(",");
        // Grade 1 reads the first comma-separated price, grade 2 the second, and so on.
        priceText.setText(PlayerListUtils.formatPrice(Double.parseDouble(priceArray[(grade - 1)])));
      }

    }
    catch (Exception e)
    {
      // Malformed player data is left unshown.
    }
  }
}
