/*
 * Hosts the buddy selection view. It reads the excluded ids, preselected ids and selection limit
 * from the launching intent, then builds a BuddySelectionView with them. The confirm menu item
 * takes its title and enabled state from the view each time the menu is prepared.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gas.R;

import java.util.ArrayList;

public class GGBuddySelectionActivity extends BBBaseActionActivity {
   BuddySelectionView selectionView;


   @Override
   public final void onCreateContent(Bundle bundle) {
      super.onCreateContent(bundle);
      // Both lists stay empty when the intent lacks the matching extra or carries a null array.
      ArrayList excludeIds = new ArrayList();
      ArrayList selectedIds = new ArrayList();
      Intent intent = this.getIntent();
      // Without an intent, or without a KEY_MAX_SELECTION_NUM extra, the limit is 20.
      int maxSelection = 20;
      if(intent != null) {
         if(intent.hasExtra("KEY_EXCLUDE_USER_ID_ARRAY")) {
            int[] excludeArray = intent.getIntArrayExtra("KEY_EXCLUDE_USER_ID_ARRAY");
            if(excludeArray != null) {
               int excludeCount = excludeArray.length;
               int index = 0;

               while(index < excludeCount) {
                  excludeIds.add(Integer.valueOf(excludeArray[index]));
                  ++index;
               }
            }
         }

         if(intent.hasExtra("KEY_SELECT_USER_ID_ARRAY")) {
            int[] selectArray = intent.getIntArrayExtra("KEY_SELECT_USER_ID_ARRAY");
            if(selectArray != null) {
               int selectCount = selectArray.length;
               int index = 0;

               while(index < selectCount) {
                  int userId = selectArray[index];
                  selectedIds.add(Integer.valueOf(userId));
                  ++index;
               }
            }
         }

         // Falls back to 20 when the extra is missing, matching the default set above.
         maxSelection = intent.getIntExtra("KEY_MAX_SELECTION_NUM", 20);
      }

      // The activity is passed both as the context and as the view's host.
      this.selectionView = new BuddySelectionView(this, this, selectedIds, excludeIds, maxSelection);
      this.setContentView(this.selectionView);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.option_select, menu);
      // The confirm item must be inflated here so onPrepareOptionsMenu can find it by id.
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      // Runs whenever the view invalidates the menu, so the title and enabled state follow the
      // current selection.
      MenuItem item = menu.findItem(R.id.action_confirm);
      item.setTitle(this.selectionView.getMenuText());
      item.setEnabled(this.selectionView.getMenuEnabled());
      return super.onPrepareOptionsMenu(menu);
   }
}
