/*
 * One row of the buddy picker, showing an avatar, a name, an optional signature and a checkbox.
 * The constructor inflates the row layout into this view and hands checkbox changes to a
 * CheckChangeListener. setCheckStatus and toggleCheckStatus both go through CheckBox.setChecked,
 * so the listener also sees changes made from code.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gas.R;

public class BTContactBuddyItemUIView extends LinearLayout {
   private ImageView avatarView;
   private TextView nameView;
   private TextView signatureView;
   CheckBox checkBox;
   public boolean selected = false;


   public BTContactBuddyItemUIView(Context context) {
      super(context);
      inflate(context, R.layout.com_ixtefen_gamecenter_buddy_selection_item, this);
      this.avatarView = (ImageView)this.findViewById(R.id.com_ixtefen_gamecenter_iv_buddy_selection_avatar);
      this.nameView = (TextView)this.findViewById(R.id.com_ixtefen_gamecenter_tv_buddy_selection_name);
      this.signatureView = (TextView)this.findViewById(R.id.com_ixtefen_gamecenter_tv_buddy_selection_signature);
      this.checkBox = (CheckBox)this.findViewById(R.id.com_ixtefen_gamecenter_cb_buddy_selection);
      this.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
   }

   public void setName(String name) {
      this.nameView.setText(name);
   }

   public void setAvatar(long userId, long avatarId) {
      // AvatarLoader fills the avatar view from the user and avatar ids.
      AvatarLoader.loadUserAvatar(this.avatarView, userId, avatarId);
   }

   public void setSignature(String signature) {
      // An empty or null signature takes no space; VISIBLE restores the
      // signature view when the row is reused.
      if(TextUtils.isEmpty(signature)) {
         this.signatureView.setVisibility(View.GONE);
      } else {
         this.signatureView.setVisibility(View.VISIBLE);
         this.signatureView.setText(signature);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      // Clearing the drawable on detach lets the avatar image go while the row is off screen; the
      // next setAvatar loads it again.
      this.avatarView.setImageDrawable(null);
      super.onDetachedFromWindow();
   }

   public void setCheckStatus(boolean checked) {
      this.checkBox.setChecked(checked);
   }

   public final void toggleCheckStatus() {
      // Inverts the box's current state; for example, an unchecked row becomes checked.
      this.setCheckStatus(!this.checkBox.isChecked());
   }
}
