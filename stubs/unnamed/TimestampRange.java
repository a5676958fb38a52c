// Stand-in for the host's closed range of timestamps.
package unnamed;

public final class TimestampRange {
    public final Long lower;
    public final Long upper;

    private TimestampRange(Long lower, Long upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public static TimestampRange of(Long lower, Long upper) {
        return new TimestampRange(lower, upper);
    }
}
