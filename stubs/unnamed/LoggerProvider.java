// Stand-in for the host's provider of a logger: returns the one it was given.
package unnamed;

public class LoggerProvider implements Factory<Logger> {
    private final Logger logger;

    public LoggerProvider(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Logger get() {
        return logger;
    }
}
