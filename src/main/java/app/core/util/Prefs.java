/*
 * Reads and writes string and boolean values in one private SharedPreferences file named
 * "app_preferences", while getPrefs opens any named file. Writes use apply, so a new value is seen
 * by reads at once and is written to disk in the background.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private static SharedPreferences getDefaultPrefs(Context context) {
        return getPrefs(context, "app_preferences");
    }

    public static String getString(Context context, String propName) {
        // Missing keys read as the empty string.
        return getStringOrDefault(context, propName, "");
    }
    public static SharedPreferences getPrefs(Context context, String prefsFileName) {
        return context.getSharedPreferences(
                prefsFileName, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String prefKey, String prefVal) {
        getDefaultPrefs(context)
                .edit()
                .putString(prefKey, prefVal)
                .apply();
    }

    public static String getStringOrDefault(Context context, String prefKey, String defaultVal) {
        return getDefaultPrefs(context).getString(prefKey, defaultVal);
    }

    public static void putBoolean(Context context, String prefKey, boolean prefVal) {
        getDefaultPrefs(context)
                .edit()
                .putBoolean(prefKey, prefVal)
                .apply();
    }

    public static boolean getBoolean(Context context, String prefKey, boolean defaultVal) {
        // A key stored with a non-boolean value makes SharedPreferences throw ClassCastException
        // here.
        return getDefaultPrefs(context).getBoolean(prefKey, defaultVal);
    }

}
