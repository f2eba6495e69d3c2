/*
 * Provides the shared screen for picking several buddies at once. initViews wires the buddy list
 * to a SelectionHelper seeded with the excluded, included and preselected ids. It then rebuilds
 * the selected BuddyItem list from those ids, fills the horizontal strip of selected buddies, and
 * hooks up the search field and clear button. updateMenuText computes the confirm item's caption
 * and enabled flag, then invalidates the action bar menu so the hosting activity reads them back.
 * The id lists and limit only reach the helper if their setters run before initViews. Subclasses
 * supply confirmSelection and getCaption.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.display.DisplayUtils;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.contacts.model.BuddyItem;
import com.ixtefen.gamecenter.ui.control.BBHorizontalScrollListView;
import com.ixtefen.gamecenter.ui.control.BuddyListAdapter;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BTBuddyMSelectionBaseActionView extends BBBaseActionView {
   protected BBHorizontalScrollListView selectedBuddiesView;
   protected TextView groupsButton;
   /**
    * Integer.MAX_VALUE stands for no limit; updateMenuText then leaves out the "/max" part of the
    * caption.
    */
   protected int maxSelectionNumber = Integer.MAX_VALUE;
   protected String menuText;
   /**
    * Written only by updateMenuText and read by the activity through getMenuEnabled when it
    * prepares its options menu.
    */
   public boolean menuEnabled;
   protected ListView buddyListView;
   protected List<BuddyItem> selectedBuddies;
   protected SelectionHelper selectionHelper = new SelectionHelper();
   /**
    * Set once in the static block to 35 dp converted to pixels for the current display.
    */
   protected static final int selectionConfigId;
   private ArrayList<Integer> excludeBuddyList;
   private ArrayList<Integer> includedBuddies;
   EditText searchEditText;
   ImageView clearButton;
   private BuddyUpdateListener buddyUpdateListener = new ErrorListener(this);
   /**
    * Starts as an empty list, so initViews works even when setSelectedBuddies was never called.
    */
   private List<Integer> selectedBuddyIds = new ArrayList<>();


   public BTBuddyMSelectionBaseActionView(Context context) {
      super(context);
   }

   @Override
   public final void onOptionsItemSelected(MenuItem item) {
      // Any other menu item is ignored here.
      if(item.getItemId() == R.id.action_confirm) {
         this.confirmSelection();
      }
   }

   final void updateMenuText() {
      // With 3 buddies selected and a limit of 20, the caption becomes the OK label followed by
      // "(3/20)"; with no limit it is the label followed by "(3)".
      String text = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_ok) + "(" + this.selectedBuddies.size();
      if(this.getMaxSelectionNumber() != Integer.MAX_VALUE) {
         text = text + "/" + this.getMaxSelectionNumber();
      }

      text = text + ")";
      this.menuText = text;
      // Confirm is enabled only for 1 to max selections inclusive, so an empty selection cannot be
      // confirmed.
      this.menuEnabled = this.selectedBuddies.size() > 0 && this.selectedBuddies.size() <= this.getMaxSelectionNumber();
      // Invalidating the menu makes the activity run onPrepareOptionsMenu again, which picks up
      // the new menuText and menuEnabled.
      ActionBar actionBar = this.getActivity().getSupportActionBar();
      if(actionBar != null) {
         actionBar.invalidateOptionsMenu();
      }

   }

   protected abstract void confirmSelection();

   public void setIncludedBuddies(ArrayList<Integer> includedBuddies) {
      this.includedBuddies = includedBuddies;
   }

   protected BuddyListAdapter getAdapter() {
      // Each call builds a fresh adapter bound to this view.
      return new SelectionBuddyAdapter(this);
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.com_ixtefen_gamecenter_chat_session_new;
   }

   protected int getMaxSelectionNumber() {
      return this.maxSelectionNumber;
   }

   protected String getMaxSelectionNumberReachedException() {
      return ResourceUtils.getString(R.string.com_ixtefen_gamecenter_hud_group_size_limit_reached);
   }

   public String getMenuText() {
      return this.menuText;
   }

   public boolean getMenuEnabled() {
      return this.menuEnabled;
   }

   protected abstract String getCaption();

   protected final void setGroupsClickListener(View.OnClickListener listener) {
      // The button stays in its layout state until a listener is set.
      this.groupsButton.setVisibility(View.VISIBLE);
      this.groupsButton.setOnClickListener(listener);
   }

   @Override
   public final void trackView() {
      super.trackView();
      EventTracker.track(this.getContext(), "contact_select", "view");
   }

   @Override
   public void initViews() {
      super.initViews();
      this.buddyListView = (ListView)this.findViewById(R.id.buddy_list);
      this.buddyListView.setItemsCanFocus(false);
      this.buddyListView.setOnTouchListener(new BuddyListTouchListener(this));
      // The helper must hold all three id lists before attach binds it to the list view.
      this.selectionHelper.setExcludedIds(this.excludeBuddyList);
      this.selectionHelper.setSelectedIds(this.selectedBuddyIds);
      this.selectionHelper.setIncludedIds(this.includedBuddies);
      this.selectionHelper.attach(this.buddyListView, this);
      // Each preselected int id is widened to long and looked up in BuddyManager; a repeated id
      // yields a repeated BuddyItem.
      this.selectedBuddies = new ArrayList<>();
      Iterator<Integer> iterator = this.selectedBuddyIds.iterator();

      while(iterator.hasNext()) {
         int buddyId = iterator.next().intValue();
         this.selectedBuddies.add(new BuddyItem(BuddyManager.getInstance().getBuddy(Long.valueOf((long)buddyId))));
      }

      // Runs only after selectedBuddies is filled, because updateMenuText reads its size.
      this.updateMenuText();
      this.groupsButton = (TextView)this.findViewById(R.id.com_ixtefen_gamecenter_bt_groups);
      this.selectedBuddiesView = (BBHorizontalScrollListView)this.findViewById(R.id.com_ixtefen_gamecenter_selected_buddies);
      // The adapter must be in place before refresh fills the selected-buddies strip.
      this.selectedBuddiesView.setAdapter(this.getAdapter());
      this.selectedBuddiesView.refresh();
      this.setCaption(this.getCaption());
      this.searchEditText = (EditText)this.findViewById(R.id.com_ixtefen_gamecenter_et_buddy_selection_search);
      this.clearButton = (ImageView)this.findViewById(R.id.com_ixtefen_gamecenter_btn_clear);
      this.clearButton.setOnClickListener(new ClearClickListener(this));
      this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
   }

   @Override
   public void registerListeners() {
      super.registerListeners();
      // Paired with the unregister call in unregisterListeners, using the same event name and
      // listener instance.
      EventBus.getInstance().register("buddy_updated", this.buddyUpdateListener);
   }

   public ArrayList<Integer> getExcludeBuddyList() {
      return this.excludeBuddyList;
   }

   public void setExcludeBuddyList(ArrayList<Integer> excludeBuddyList) {
      this.excludeBuddyList = excludeBuddyList;
   }

   public void setMaxSelectionNumber(int maxSelectionNumber) {
      this.maxSelectionNumber = maxSelectionNumber;
   }

   public void setSelectedBuddies(ArrayList<Integer> selectedBuddyIds) {
      this.selectedBuddyIds = selectedBuddyIds;
   }

   @Override
   public void unregisterListeners() {
      // Removed before the base class unregisters, the reverse of the registration order.
      EventBus.getInstance().unregister("buddy_updated", this.buddyUpdateListener);
      super.unregisterListeners();
   }

   @Override
   public final void release() {
      // The list view reference is dropped and the helper released before the base class releases
      // the rest.
      this.buddyListView = null;
      this.selectionHelper.release();
      super.release();
   }

   static {
      DisplayUtils.getInstance();
      selectionConfigId = DisplayUtils.dpToPx(35);
   }
}
