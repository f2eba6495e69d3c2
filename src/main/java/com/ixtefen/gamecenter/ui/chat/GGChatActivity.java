/*
 * One activity hosts four kinds of chat: buddy, discussion, group and clan. Static helpers build
 * an intent carrying one id extra plus EXTRA_IS_FORWARDING, optionally adding clear-top, and start
 * it either directly or for a result. onCreateContent picks the chat view by which id extra is
 * present, installs it, posts a ForwardRunnable when forwarding, and registers chatNotifyListener
 * with ListenerRegistry. onNewIntent releases the current view and builds content again from the
 * new intent. onDestroy releases the view and unregisters the listener, and the back key goes
 * through the view's exitChat.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.buddies.picker.ListenerRegistry;
import com.ixtefen.gamecenter.ui.base.BBBaseImageActionActivity;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;
import com.ixtefen.gamecenter.ui.chat.buddy.GGBuddyChatView;
import com.ixtefen.gamecenter.ui.chat.clan.GGClanChatView;
import com.ixtefen.gamecenter.ui.chat.discussion.GGDiscussionChatView;
import com.ixtefen.gamecenter.ui.chat.group.GGGroupChatView;
import com.ixtefen.gas.R;

public class GGChatActivity extends BBBaseImageActionActivity {
   GGChatView chatView;
   /**
    * Registered each time content is built and unregistered before a rebuild and in onDestroy.
    */
   private ErrorListener chatNotifyListener = new ErrorListener(this);


   /**
    * A plain buddy chat intent, with neither forwarding nor clear-top.
    */
   public static Intent getBuddyChatIntent(Context context, long userId) {
      return buildBuddyIntent(context, userId, false, false);
   }

   private static Intent buildBuddyIntent(Context context, long userId, boolean forwarding, boolean clearTop) {
      Intent intent = new Intent(context, GGChatActivity.class);
      intent.putExtra("EXTRA_USER_ID", userId);
      intent.putExtra("EXTRA_IS_FORWARDING", forwarding);
      if(clearTop) {
         // An existing chat instance gets the intent
         // through onNewIntent instead of a new activity being stacked.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }

      return intent;
   }

   public static void openBuddyChat(Context context, long userId) {
      openBuddyChatWithFlags(context, userId, false, false);
   }

   public static void openBuddyChatForwarding(Context context, long userId, boolean forwarding) {
      // As in the other chats' helpers, the forwarding value also sets clear-top.
      openBuddyChatWithFlags(context, userId, forwarding, forwarding);
   }

   /**
    * Like the other ...ForResult helpers, this one passes the forwarding value as the clear-top
    * flag too.
    */
   public static void startBuddyChatForResult(Activity activity, int requestCode, long userId, boolean forwarding) {
      startBuddyChatForResultWithFlags(activity, requestCode, userId, forwarding, forwarding);
   }

   /**
    * Lets callers choose forwarding and clear-top independently, unlike the shorter helpers.
    */
   public static void openBuddyChatWithFlags(Context context, long userId, boolean forwarding, boolean clearTop) {
      context.startActivity(buildBuddyIntent(context, userId, forwarding, clearTop));
   }

   public static void startBuddyChatForResultWithFlags(Activity activity, int requestCode, long userId, boolean forwarding, boolean clearTop) {
      activity.startActivityForResult(buildBuddyIntent(activity, userId, forwarding, clearTop), requestCode);
   }

   public static void openDiscussionChat(Context context, long discussionId) {
      openDiscussionChatWithFlags(context, discussionId, false, false);
   }

   public static void openDiscussionChatForwarding(Context context, long discussionId, boolean forwarding) {
      openDiscussionChatWithFlags(context, discussionId, forwarding, forwarding);
   }

   public static void startDiscussionChatForResult(Activity activity, int requestCode, long discussionId, boolean forwarding) {
      startDiscussionChatForResultWithFlags(activity, requestCode, discussionId, forwarding, forwarding);
   }

   private static Intent buildDiscussionIntent(Context context, long discussionId, boolean forwarding, boolean clearTop) {
      Intent intent = new Intent(context, GGChatActivity.class);
      // Discussion ids are long and are read back with getLongExtra; group and clan ids are int.
      intent.putExtra("EXTRA_DISCUSSION_ID", discussionId);
      intent.putExtra("EXTRA_IS_FORWARDING", forwarding);
      if(clearTop) {
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }

      return intent;
   }

   public static void openDiscussionChatWithFlags(Context context, long discussionId, boolean forwarding, boolean clearTop) {
      context.startActivity(buildDiscussionIntent(context, discussionId, forwarding, clearTop));
   }

   public static void startDiscussionChatForResultWithFlags(Activity activity, int requestCode, long discussionId, boolean forwarding, boolean clearTop) {
      activity.startActivityForResult(buildDiscussionIntent(activity, discussionId, forwarding, clearTop), requestCode);
   }

   public static void openGroupChat(Context context, int groupId) {
      openGroupChatWithFlags(context, groupId, false, false);
   }

   public static void openGroupChatForwarding(Context context, int groupId, boolean forwarding) {
      openGroupChatWithFlags(context, groupId, forwarding, forwarding);
   }

   public static void startGroupChatForResult(Activity activity, int requestCode, int groupId, boolean forwarding) {
      // Builds the group intent directly instead of through a WithFlags helper, with the same
      // forwarding-equals-clear-top rule.
      activity.startActivityForResult(buildGroupIntent(activity, groupId, forwarding, forwarding), requestCode);
   }

   private static Intent buildGroupIntent(Context context, int groupId, boolean forwarding, boolean clearTop) {
      Intent intent = new Intent(context, GGChatActivity.class);
      intent.putExtra("EXTRA_GROUP_ID", groupId);
      intent.putExtra("EXTRA_IS_FORWARDING", forwarding);
      if(clearTop) {
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }

      return intent;
   }

   public static void openGroupChatWithFlags(Context context, int groupId, boolean forwarding, boolean clearTop) {
      context.startActivity(buildGroupIntent(context, groupId, forwarding, clearTop));
   }

   public static void openClanChat(Context context, int clanId) {
      openClanChatWithFlags(context, clanId, false, false);
   }

   public static void openClanChatForwarding(Context context, int clanId, boolean forwarding) {
      openClanChatWithFlags(context, clanId, forwarding, forwarding);
   }

   public static void startClanChatForResult(Activity activity, int requestCode, int clanId, boolean forwarding) {
      activity.startActivityForResult(buildClanIntent(activity, clanId, forwarding, forwarding), requestCode);
   }

   /**
    * Clan intents differ from group ones only in the extra key, which onCreateContent checks last.
    */
   private static Intent buildClanIntent(Context context, int clanId, boolean forwarding, boolean clearTop) {
      Intent intent = new Intent(context, GGChatActivity.class);
      intent.putExtra("EXTRA_CLAN_ID", clanId);
      intent.putExtra("EXTRA_IS_FORWARDING", forwarding);
      if(clearTop) {
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }

      return intent;
   }

   public static void openClanChatWithFlags(Context context, int clanId, boolean forwarding, boolean clearTop) {
      context.startActivity(buildClanIntent(context, clanId, forwarding, clearTop));
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   @Override
   protected final void onCreateContent(Bundle bundle) {
      super.onCreateContent(bundle);
      // The extras are checked in a fixed order: user, discussion, group, then clan, and the first
      // one present decides the chat type. The -1 defaults are never used, because hasExtra has
      // already confirmed each key.
      if(this.getIntent().hasExtra("EXTRA_USER_ID")) {
         this.chatView = new GGBuddyChatView(this, this.getIntent().getLongExtra("EXTRA_USER_ID", -1L));
      } else if(this.getIntent().hasExtra("EXTRA_DISCUSSION_ID")) {
         this.chatView = new GGDiscussionChatView(this, this.getIntent().getLongExtra("EXTRA_DISCUSSION_ID", -1L));
      } else if(this.getIntent().hasExtra("EXTRA_GROUP_ID")) {
         this.chatView = new GGGroupChatView(this, this.getIntent().getIntExtra("EXTRA_GROUP_ID", -1));
      } else if(this.getIntent().hasExtra("EXTRA_CLAN_ID")) {
         this.chatView = new GGClanChatView(this, this.getIntent().getIntExtra("EXTRA_CLAN_ID", -1));
      }

      this.setContentView(this.chatView);
      // Gives every chat type the same navigation bar background.
      this.getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bck_navigationbar));
      if(this.getIntent().getBooleanExtra("EXTRA_IS_FORWARDING", false)) {
         // Posting queues the forward step on the view's message queue, so it runs after content
         // creation has finished.
         this.chatView.post(new ForwardRunnable(this));
      }

      // The listener is registered against this activity and removed again in onNewIntent and
      // onDestroy.
      ListenerRegistry.getInstance().register(this, this.chatNotifyListener);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // A buddy chat shows its menu only while the session id is still a buddy in BuddyManager;
      // otherwise no items are added. All other chat types use the group menu.
      if(this.chatView instanceof GGBuddyChatView) {
         if(BuddyManager.getInstance().isBuddy(this.chatView.getSessionId())) {
            this.getMenuInflater().inflate(R.menu.option_chat_buddy, menu);
         }
      } else {
         this.getMenuInflater().inflate(R.menu.option_chat_group, menu);
      }

      return super.onCreateOptionsMenu(menu);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   protected void onDestroy() {
      // The view is released before the base class is destroyed.
      if(this.chatView != null) {
         this.chatView.release();
         this.chatView = null;
      }

      super.onDestroy();
      // The listener is unregistered after super.onDestroy and then dropped.
      ListenerRegistry.getInstance().unregister(this.chatNotifyListener);
      this.chatNotifyListener = null;
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Replacing the stored intent makes getIntent in onCreateContent read the new extras.
      this.setIntent(intent);
      // When the UI was never built, buildUi builds it from scratch; otherwise the existing chat
      // is torn down first.
      if(!this.isInitialized()) {
         this.buildUi(null);
      } else {
         if(this.chatView != null) {
            // The current chat is cleared before its view is released.
            GGChatView.clearCurrentChat();
            this.chatView.release();
            this.chatView = null;
         }

         this.clearCommands();
         // onCreateContent registers chatNotifyListener again, so it is unregistered first.
         ListenerRegistry.getInstance().unregister(this.chatNotifyListener);
         // Builds a new chat view and registers the listener again for the new intent.
         this.onCreateContent(intent.getExtras());
      }
   }

   @Override
   public void onBackPressed() {
      // exitChat handles leaving; finish is only the fallback when there is no chat view.
      if(this.chatView != null) {
         this.chatView.exitChat();
      } else {
         this.finish();
      }
   }
}
