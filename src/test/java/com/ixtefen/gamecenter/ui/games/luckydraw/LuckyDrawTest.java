/*
 * Robolectric tests of the lucky draw screen against GameFixture, which setUp starts and tearDown
 * stops. Each test opens LuckyDrawActivity for a game id and waits for the first fragment's wheel
 * layout to show, then drives it. The spin test checks where the wheel stops, the cooldown, the
 * alarm, the notification and the history. Other tests cover recreation with a stored theme,
 * choosing a game and refusing one, and the magic spin chosen when a portal config is stored.
 * spinAndLand is shared by the draw and the magic spin.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.gamecenter.game.GameFixture;
import com.ixtefen.gamecenter.ui.base.GGBaseFragmentActivity;
import com.ixtefen.gamecenter.ui.portal.GGGameMagicSpinFragment;
import com.ixtefen.gamecenter.ui.portal.config.LuckyConfig;
import com.ixtefen.gamecenter.ui.portal.model.GameConfig;
import com.ixtefen.gamecenter.ui.portal.model.ThemeConfig;
import com.ixtefen.gamecenter.util.PrefsStore;
import com.ixtefen.gas.R;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lucky draw: the wheels of the games, a spin and its prize, the cooldown and its reminder; the magic spin of a game's portal. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {
    /**
     * The application context, used for system services and the prefs store.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        GameFixture.start(true);
    }

    @After
    public void tearDown() throws Exception {
        GameFixture.stop();
    }

    /**
     * Opens the screen through GameFixture and waits for the wheel layout of the first fragment.
     * The cast fails with ClassCastException if the activity chose another fragment, which is how
     * the magic spin test checks that choice.
     */
    private static <F extends Fragment> F open(int gameId, Class<F> type) throws Exception {
        GGBaseFragmentActivity screen = GameFixture.open(LuckyDrawActivity.class,
                GameFixture.intent(LuckyDrawActivity.class).putExtra("game_id", gameId));
        final Fragment fragment = screen.getSupportFragmentManager().getFragments().get(0);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.getView().findViewById(R.id.layout_wheel).getVisibility() == View.VISIBLE;
            }
        });
        return type.cast(fragment);
    }

    /**
     * Taps spin, then moves the main looper on until a prize dialog shows. It looks up the prize's
     * index in the given list, checks the wheel's rotation against it, and closes the dialog.
     */
    private static String spinAndLand(View spin, final ViewGroup wheel, List<String> prizes) throws Exception {
        spin.performClick();
        final Dialog[] result = new Dialog[1];
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The spin animation runs on the main looper's clock, so each poll advances it by
                // one second.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                result[0] = ShadowDialog.getLatestDialog();
                return result[0] != null && result[0].isShowing();
            }
        });
        String prize = ((TextView) result[0].findViewById(R.id.text_name)).getText().toString();
        // Worked example: three prizes with Coins at index 2 give (360 - 2*360/3) % 360 = 120, so
        // the rounded rotation mod 360 must be 120. A rotation of 1200 also passes, since 1200 %
        // 360 = 120.
        int index = prizes.indexOf(prize);
        // the wheel stops with the prize's slot at the top
        assertEquals((360 - index * 360 / prizes.size()) % 360, Math.round(wheel.getRotation()) % 360);
        // The dialog is closed before returning, so the caller's next checks see the screen.
        result[0].findViewById(R.id.btn_ok).performClick();
        return prize;
    }

    @Test
    public void aSpinLandsOnThePrizeStartsTheCooldownAndSetsTheReminder() throws Exception {
        // The game's name fills in asynchronously, hence the poll; the wheel then holds one child
        // per prize.
        final GGGameLuckyDrawFragment draw = open(1002, GGGameLuckyDrawFragment.class);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Reef Racers".equals(draw.gameText.getText().toString());
            }
        });
        assertEquals(3, draw.wheelView.getChildCount());

        String prize = spinAndLand(draw.spinButton, draw.wheelView, Arrays.asList("Turbo", "Paint Job", "Coins"));
        assertEquals(View.VISIBLE, draw.cooldownLayout.getVisibility());
        assertTrue(draw.countdownText.getText().toString().startsWith("23:59"));
        // After a spin the button is no longer clickable until the cooldown ends.
        assertTrue(!draw.spinButton.isClickable());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The spin schedules an alarm for the reminder.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // the reminder tells that the wheel may turn again
        new LuckydrawAlarmReceiver().onReceive(app, null);
        // onReceive is called directly with a null intent, so the test relies on the receiver not
        // reading it.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // its tap opens home on the lucky draw's notification type
        assertEquals(5, shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent()
                .getIntExtra("notification_type", -1));

        // the prize is in the history
        GameFixture.until(new Callable<Boolean>() {
            // The history fills asynchronously, so the test polls until the single entry is there.
            @Override
            public Boolean call() {
                return com.ixtefen.gamecenter.game.manager.HistoryManager.getInstance().getHistory().size() == 1;
            }
        });
        // The history button opens a dialog listing entries; its first row must carry the prize
        // that spinAndLand returned.
        draw.getView().findViewById(R.id.btn_history).performClick();
        ListView history = com.ixtefen.gamecenter.Contacts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(prize, GameFixture.text(history.getAdapter().getView(0, null, history), R.id.text_name));
    }

    @Test
    public void aRecreatedScreenShowsOneWheelInTheGamesColours() throws Exception {
        // A stored config with only a theme colour; after recreate there must be one fragment, not
        // a second one added on top, and the toolbar takes the colour.
        GameConfig config = new GameConfig();
        config.luckyConfig = new LuckyConfig();
        config.theme = new ThemeConfig();
        config.theme.backgroundColor = "#ff1a237e";
        PrefsStore.open(app, "GamePortalConfig").put("gameConfig1002", config);
        ActivityController<LuckyDrawActivity> screen = Robolectric.buildActivity(LuckyDrawActivity.class,
                GameFixture.intent(LuckyDrawActivity.class).putExtra("game_id", 1002)).setup();
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        assertEquals(0xff1a237e, ((ColorDrawable) screen.get().findViewById(R.id.toolbar).getBackground()).getColor());
        // Built with Robolectric directly rather than through open(), so this test takes it down
        // itself.
        screen.pause().stop().destroy();
    }

    @Test
    public void theWheelsArePickedAndAGameWithoutAWheelIsRefused() throws Exception {
        // Game id 0 means no game chosen, so the title shows the select-game label and spin opens
        // a game picker popup instead.
        GGGameLuckyDrawFragment draw = open(0, GGGameLuckyDrawFragment.class);
        assertEquals(app.getString(R.string.com_ixtefen_gamecenter_label_select_game), draw.gameText.getText().toString());
        draw.spinButton.performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view holds, in its first child, one row per game that has a wheel.
        ViewGroup items = (ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(0);
        assertEquals(2, items.getChildCount());
        assertEquals("Sky Arena", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        assertEquals("Sky Arena", draw.gameText.getText().toString());
        // seven prizes: each sits on its own seventh of the wheel (360f / 7, not 360 / 7)
        assertEquals(7, draw.wheelView.getChildCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Seven prizes: the last sits 360f * 6 / 7 ≈ 308.57 degrees after the first, while integer
        // 360 / 7 = 51 would give 306, outside the 0.01 tolerance.
        assertEquals(360f * 6 / 7, draw.wheelView.getChildAt(6).getRotation() - draw.wheelView.getChildAt(0).getRotation(), 0.01f);
        // Sky Arena's wheel needs its players' Facebook: the user is asked how they played
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.gg_label_select_game_invalid), ask.getContentView().getText().toString());
        // Dismissed so that the next latest dialog is a new one; the refusal check compares
        // identity with ask.
        ask.dismiss();

        // a game the lucky draw does not know is refused, not a crash
        draw.selectGame(4242);
        // The newest dialog after selecting an unknown id must be a different one that is showing.
        MaterialDialog refused = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused != ask && refused.isShowing());
    }

    @Test
    public void aGameWithAPortalSpinGetsTheMagicSpin() throws Exception {
        // Storing a luckyConfig for game 1002 makes the screen use the magic spin fragment, which
        // open's cast checks.
        GameConfig config = new GameConfig();
        config.luckyConfig = new LuckyConfig();
        config.luckyConfig.textColor = "#ffcc00";
        PrefsStore.open(app, "GamePortalConfig").put("gameConfig1002", config);
        GGGameMagicSpinFragment spin = open(1002, GGGameMagicSpinFragment.class);
        View view = spin.getView();
        // the spin is taken once the game's prizes are on the wheel
        final com.ixtefen.gamecenter.game.ui.magicspin.GiftWheelView wheel =
                (com.ixtefen.gamecenter.game.ui.magicspin.GiftWheelView) view.findViewById(R.id.wheelview);
        GameFixture.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wheel.isWheelReady();
            }
        });
        // The six-digit colour is read as opaque, so #ffcc00 is expected as 0xffffcc00.
        assertEquals(0xffffcc00, ((TextView) view.findViewById(R.id.check_nofity)).getCurrentTextColor());
        // The same prize list and landing rule apply as for the plain draw.
        spinAndLand(view.findViewById(R.id.view_spin), wheel,
                Arrays.asList("Turbo", "Paint Job", "Coins"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_cooldown).getVisibility());
        // The fixture's game service must count exactly one spin for the user.
        assertEquals(1, GameFixture.games.spinsOf(GameFixture.user));
    }
}
