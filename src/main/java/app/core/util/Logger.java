/*
 * Static wrappers that send error throwables and debug messages to Android's Log with empty tags.
 */
package app.core.util;

import android.annotation.SuppressLint;
import android.util.Log;

public class Logger {

    @SuppressLint("LogNotTimber")
    public static void logError(Throwable t) {
        Log.e("", "", t);
    }

    @SuppressLint("LogNotTimber")
    public static void debug(String message) {
        Log.d("", message);
    }
}
