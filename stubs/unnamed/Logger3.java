// Stand-in for the host's camera log: tags are the names given, lines go to android.util.Log.
package unnamed;

import android.util.Log;

public final class Logger3 {

    private Logger3() {}

    public static String createTag(String name) {
        return name;
    }

    public static void debug(String tag) {
        Log.d(tag, "");
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag) {
        Log.i(tag, "");
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag) {
        Log.w(tag, "");
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void verbose(String tag) {
        Log.v(tag, "");
    }

    public static void log(String tag) {
        Log.i(tag, "");
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }
}
