// Stand-in for the native capture library's log output interface.
package unnamed;

public interface LogSink {
    void reset();

    void debug(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    void info(String tag, String message);
}
