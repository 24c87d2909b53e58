/*
 * Writes int values into the private "config" SharedPreferences, opening the file on first use and
 * reusing that instance afterwards.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceWriter {

    private static SharedPreferences prefs;

    public static void saveInt(Context context, String name, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // apply updates the in-memory values at once and writes to disk asynchronously, without
        // reporting a failure.
        prefs.edit().putInt(name, value).apply();
    }
}
