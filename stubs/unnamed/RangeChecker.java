// Stand-in for the host's motion check over a range of frames: slow or fast motion in it.
package unnamed;

public interface RangeChecker {
    boolean isSlow(TimestampRange range);

    boolean isFast(TimestampRange range);
}
