/*
 * Checks BBDatabaseHelper on a fresh database file and on one built by hand at schema version 11.
 * open() takes a context and a file name. The helper it returns is the one getInstance() gives
 * back later, which is how the screens reach it. Each test uses its own file name, so the
 * hand-made version 11 tables never meet the fresh schema.
 */
package com.ixtefen.gamecenter.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.model.GroupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account database as the screens reach it through BBDatabaseHelper.getInstance(). */
@RunWith(RobolectricTestRunner.class)
public class BBDatabaseHelperTest {

    @Test
    public void storesUsersAndGroups() {
        BBDatabaseHelper helper = BBDatabaseHelper.open(RuntimeEnvironment.getApplication(), "account_1.db");
        AvatarLoader user = new AvatarLoader();
        user.userId = 42;
        user.name = "ann";
        helper.getUserDao().createOrUpdate(user);
        GroupInfo group = new GroupInfo();
        group.groupId = 7;
        group.name = "Team";
        helper.getGroupInfoDao().create(group);

        // open() also sets the shared instance. The read on the next line goes through
        // getInstance() to show that both paths reach the same DAOs.
        assertSame(helper, BBDatabaseHelper.getInstance());
        AvatarLoader read = BBDatabaseHelper.getInstance().getUserDao().queryById(42);
        assertEquals("ann", read.getName());
        assertEquals("ann", read.getNameByConvention());
        // queryById returns null for an id that has no row.
        assertNull(helper.getUserDao().queryById(43));
        assertTrue(helper.getGroupInfoDao().hasGroup(7));
        assertFalse(helper.getGroupInfoDao().hasGroup(8));
        assertTrue(helper.getCategoryDao().getAll().isEmpty());
    }

    @Test
    public void upgradeFrom11KeepsUsersAndRecreatesGroups() {
        Context context = RuntimeEnvironment.getApplication();
        // Builds the old layout directly with SQLite: a user table without the newer columns and a
        // group_info table holding one row. It then stamps version 11, so open() runs the upgrade
        // path.
        SQLiteDatabase db = context.openOrCreateDatabase("account_2.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE user (userId INTEGER PRIMARY KEY, name VARCHAR)");
        db.execSQL("INSERT INTO user (userId, name) VALUES (?, ?)", new Object[] {5, "bob"});
        db.execSQL("CREATE TABLE group_info (groupId INTEGER PRIMARY KEY)");
        db.execSQL("INSERT INTO group_info (groupId) VALUES (?)", new Object[] {3});
        db.setVersion(11);
        db.close();

        BBDatabaseHelper helper = BBDatabaseHelper.open(context, "account_2.db");

        // The user table gained its missing columns and kept its row; the group table was recreated.
        AvatarLoader user = helper.getUserDao().queryById(5);
        assertEquals("bob", user.getNameByConvention());
        // isValidVersion is false for a row carried over from version 11, whose newer columns were
        // added rather than written.
        assertFalse(user.isValidVersion());
        assertFalse(helper.getGroupInfoDao().hasGroup(3));
        assertTrue(helper.getCategoryDao().getAll().isEmpty());
        // After the upgrade the file reports version 12.
        assertEquals(12, helper.getReadableDatabase().getVersion());
    }
}
