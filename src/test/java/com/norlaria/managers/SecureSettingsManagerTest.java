/*
 * Checks that SecureSettingsManager keeps values in the secure_settings table of AppDatabase in a
 * form other than the plain text and reads them back through a new instance. Both singletons are
 * cleared by reflection before each test and again mid-test, so getInstance rebuilds them from the
 * current application and database. The second test pins how the typed getters treat a stored
 * value that is not a number.
 */
package com.norlaria.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.norlaria.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SecureSettingsManagerTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        forgetSingletons(); // a previous test's singletons still point at its own application
    }

    private static void forgetSingletons() {
        // The fields are reached by the name "instance"; renaming them breaks this only at run
        // time.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(SecureSettingsManager.class, "instance", null);
    }

    @Test
    public void keepsStringBooleanAndIntAcrossAFreshInstance() {
        SecureSettingsManager settings = SecureSettingsManager.getInstance(app);
        settings.putString("server_token", "old-token");
        // Writing the same key twice must leave one row, checked below by a count of 1.
        settings.putString("server_token", "abc123");
        settings.putBoolean("is_subscribed", true);
        settings.putInt("user_id", 42);

        try (Cursor c = AppDatabase.getInstance(app).getReadableDatabase().rawQuery(
                "SELECT value_col FROM secure_settings WHERE key_col = ?", new String[]{"server_token"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertNotEquals("abc123", c.getString(0)); // stored encrypted
        }

        // Closing and clearing both singletons makes the new instance reopen the database, so
        // values read after this came from disk.
        AppDatabase.getInstance(app).close();
        forgetSingletons();
        SecureSettingsManager fresh = SecureSettingsManager.getInstance(app);

        assertNotSame(settings, fresh);
        assertEquals("abc123", fresh.getString("server_token", null));
        assertTrue(fresh.getBoolean("is_subscribed", false));
        assertEquals(42, fresh.getInt("user_id", 0));
    }

    @Test
    public void getIntThrowsOnStoredNonNumberAndDefaultsOnlyWhenMissing() {
        SecureSettingsManager settings = SecureSettingsManager.getInstance(app);
        settings.putString("daily_limit", "unlimited");

        // getInt parses the stored text and throws on a non-number; the default is used only when
        // the key is absent.
        assertThrows(NumberFormatException.class, () -> settings.getInt("daily_limit", 30));
        assertEquals(30, settings.getInt("missing", 30));
        // Stored text other than "true" reads as false, not as the default.
        assertFalse(settings.getBoolean("daily_limit", true));
    }
}
