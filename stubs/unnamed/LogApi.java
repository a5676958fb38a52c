// Stand-in for the host's log statement: cause and site first, then log(message, arguments)
// writes one line to android.util.Log under the logger's name.
package unnamed;

import android.util.Log;

public final class LogApi {

    private final String name;
    private final int priority;
    private Throwable cause;
    private String site = "";

    LogApi(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public LogApi withCause(Throwable cause) {
        this.cause = cause;
        return this;
    }

    public LogApi withLogSite(String className, String methodName, int lineNumber, String fileName) {
        this.site = className + "." + methodName + "(" + fileName + ":" + lineNumber + ") ";
        return this;
    }

    public void log(String message, Object... arguments) {
        String text = site + (arguments.length == 0 ? message : String.format(message, arguments));
        if (cause != null) {
            text = text + "\n" + Log.getStackTraceString(cause);
        }
        Log.println(priority, name, text);
    }
}
