/*
 * Stores string settings in the secure_settings SQLite table, keyed by key_col, encrypting each
 * value with CryptoManager on write and decrypting it on read. One shared instance holds the
 * AppDatabase helper. Boolean and int settings are kept in their string forms through putString
 * and getString.
 */
package com.norlaria.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlaria.db.AppDatabase;
import com.norlaria.ui.tools.CryptoManager;

public class SecureSettingsManager {

    private static SecureSettingsManager instance;
    private final AppDatabase dbHelper;

    private SecureSettingsManager(Context context) {
        dbHelper = AppDatabase.getInstance(context);
    }

    public static synchronized SecureSettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SecureSettingsManager(context.getApplicationContext());
        }
        return instance;
    }

    // === SAVE (value is stored encrypted) ===
    public void putString(String key, String value) {
        // A null value is ignored rather than stored, so any existing entry stays unchanged; use
        // remove to clear a key.
        if (value == null) return;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("key_col", key);
            values.put("value_col", CryptoManager.encrypt(value));

            // CONFLICT_REPLACE lets SQLite delete a row that clashes on a unique constraint before
            // inserting, so rewriting a key overwrites it when the schema makes key_col unique;
            // any failure here is only logged and the caller is not told.
            db.insertWithOnConflict("secure_settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Log.e("SecureSettings", "Error saving setting", e);
        }
    }

    // === READ (value is decrypted) ===
    public String getString(String key, String defValue) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("secure_settings",
                    new String[]{"value_col"},
                    "key_col = ?",
                    new String[]{key},
                    null, null, null);

            // Only the first matching row is read; a query or decryption exception falls through
            // to defValue, and the finally block closes the cursor even after the early return.
            if (cursor != null && cursor.moveToFirst()) {
                String encrypted = cursor.getString(0);
                return CryptoManager.decrypt(encrypted);
            }
        } catch (Exception e) {
            Log.e("SecureSettings", "Error reading setting", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return defValue;
    }

    // === Helpers for Booleans/Ints ===
    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }
    public boolean getBoolean(String key, boolean defValue) {
        String val = getString(key, null);
        // Boolean.parseBoolean yields true only for "true" in any letter case, so any other stored
        // text reads as false.
        return val != null ? Boolean.parseBoolean(val) : defValue;
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }
    public int getInt(String key, int defValue) {
        String val = getString(key, null);
        // A stored value that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException to the caller.
        return val != null ? Integer.parseInt(val) : defValue;
    }

    public void remove(String key) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("secure_settings", "key_col = ?", new String[]{key});
    }
}
