// Stand-in for the host's provider of the capture clock: returns the one it was given.
package unnamed;

public class TimeSourceProvider implements Factory<TimeSource> {
    private final TimeSource timeSource;

    public TimeSourceProvider(TimeSource timeSource) {
        this.timeSource = timeSource;
    }

    @Override
    public TimeSource get() {
        return timeSource;
    }
}
