package com.norlaria.extractor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Host patterns of the extractor servers. Remote Config delivers them as a JSON object of server
 * name to regex, e.g. {"vidtube": "vidtube\\.(one|pro)"}; a server with no saved pattern matches
 * URLs that contain its name.
 */
public final class PatternHelper {
    private static final String TAG = "PatternHelper";
    private static final String PREFS_NAME = "extractor_patterns";

    private PatternHelper() {
    }

    /**
     * Merges into the saved patterns: names absent from the JSON keep their old value. Malformed
     * JSON saves nothing and is only logged.
     */
    public static void savePatternsFromFirebase(Context context, String patternsJson) {
        try {
            JSONObject patterns = new JSONObject(patternsJson);
            SharedPreferences.Editor editor = prefs(context).edit();
            Iterator<String> names = patterns.keys();
            while (names.hasNext()) {
                String name = names.next();
                editor.putString(name, patterns.getString(name));
            }
            editor.apply();
        } catch (JSONException e) {
            Log.e(TAG, "Invalid patterns JSON", e);
        }
    }

    public static Pattern getPattern(Context context, String name) {
        String saved = prefs(context).getString(name, null);
        if (saved != null) {
            // A saved pattern that is not a valid regex makes Pattern.compile throw here.
            return Pattern.compile(saved, Pattern.CASE_INSENSITIVE);
        }
        // Quoted so the name is matched literally and never read as a regex.
        return Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
