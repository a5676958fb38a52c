// Stand-in for the host's fluent logger: at<Level>() starts a log statement for its name.
package unnamed;

import android.util.Log;

public final class Logger {

    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger create(String name) {
        return new Logger(name);
    }

    public LogApi atSevere() {
        return new LogApi(name, Log.ERROR);
    }

    public LogApi atWarning() {
        return new LogApi(name, Log.WARN);
    }

    public LogApi atInfo() {
        return new LogApi(name, Log.INFO);
    }

    public LogApi atFine() {
        return new LogApi(name, Log.DEBUG);
    }

    public void logWarning(String message) {
        atWarning().log(message);
    }

    public void logError(String message, Throwable cause) {
        atSevere().withCause(cause).log(message);
    }
}
