// Stand-in for the host's log level value.
package unnamed;

public final class LogLevel {

    public final String name;

    LogLevel(String name) {
        this.name = name;
    }
}
