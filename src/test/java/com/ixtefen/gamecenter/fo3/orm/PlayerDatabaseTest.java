/*
 * Checks how the FIFA home screen fills the player database from the replacement FO3 service. The
 * first opening stores countries, teams, players and id lists, and a later opening that sees a
 * newer data version downloads the players again. Each test gets a fresh fixture, and because
 * results arrive on background threads, every check waits with Await.until before reading the
 * database.
 */
package com.ixtefen.gamecenter.fo3.orm;

import android.content.Context;
import android.content.Intent;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.fo3.FifaFixture;
import com.ixtefen.gamecenter.fo3.model.CountryInfo;
import com.ixtefen.gamecenter.fo3.ui.FIFAActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The player database as the FO3 service fills it: meta info, id lists, and a new data version. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDatabaseTest {
    @Before
    public void setUp() throws Exception {
        FifaFixture.start();
    }

    @After
    public void tearDown() throws Exception {
        FifaFixture.stop();
    }

    private static void openHome() {
        FifaFixture.open(FIFAActivity.class, new Intent(RuntimeEnvironment.getApplication(), FIFAActivity.class));
    }

    /**
     * Counts the requests recorded by the FO3 service whose path starts with /service/search/;
     * these are the player downloads.
     */
    private static int searches() {
        int count = 0;
        for (String request : FifaFixture.fifa.fo3.requests) {
            count += request.startsWith("/service/search/") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void metaInfoAndTopPlayersAreStored() throws Exception {
        openHome();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait covers both the Asia countries and player 200000, so it ends only when
                // both kinds of data are stored.
                return !PlayerDatabase.getInstance().getCountryInfoDao().getCountriesByContinent("Asia").isEmpty()
                        && PlayerDatabase.getInstance().getPlayer(200000) != null;
            }
        });
        List<CountryInfo> asia = PlayerDatabase.getInstance().getCountryInfoDao().getCountriesByContinent("Asia");
        assertEquals("Japan", asia.get(0).name);
        assertEquals(1, PlayerDatabase.getInstance().getTeamInfoDao().getTeamsByLeague(11).size());
        // The player's language is "TH" in upper case, even though the session's region was set as
        // "th".
        assertEquals("TH", PlayerDatabase.getInstance().getPlayer(200000).language);
        // The id list is stored under the key "--_th".
        assertEquals(200000, (int) PlayerDatabase.getInstance().getIdListDao().getIds("--_th").get(0));
    }

    @Test
    public void newDataVersionReplacesTheStoredPlayers() throws Exception {
        openHome();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PlayerDatabase.getInstance().getPlayer(200000) != null;
            }
        });
        // the next day, a new version is out
        FifaFixture.fifa.fo3.dataVersion = 2;
        // With the service's data version raised to 2, the last check time is zeroed in the fo3
        // preferences, so the next opening checks for a new version at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("fo3", Context.MODE_PRIVATE).edit()
                .putLong("key_fifa_last_check_version_time", 0).commit();
        // A second home screen is opened; the fixture still keeps the first one until stop.
        openHome();
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two searches in all are expected: the first download and the one after the
                // version change.
                return searches() == 2 && PlayerDatabase.getInstance().getPlayer(200000) != null;
            }
        });
        // The stored data version must now match the service's version 2.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("fo3", Context.MODE_PRIVATE)
                .getLong("key_fifa_data_version", 0));
        // The meta info must also have been requested.
        assertTrue(FifaFixture.fifa.fo3.requests.toString().contains("metainfo"));
    }
}
