/*
 * Sorts a frame duration in nanoseconds into a frame-rate band, and carries a slow-motion factor
 * for each band. Both bounds are inclusive and the bands meet without overlap: 20,000,000 ns falls
 * in FPS_60, 20,000,001 ns falls in FPS_30, and anything above 33,333,333 ns matches neither.
 */
package unnamed;

enum FrameDurationRange
{
    FPS_30(20000001L, 33333333L, 1.0F),
    FPS_60(0L, 20000000L, 1.5F);

    public final float slowMotionFactor;
    private final long minFrameDurationNs;
    private final long maxFrameDurationNs;

    FrameDurationRange(long minFrameDurationNs, long maxFrameDurationNs, float slowMotionFactor)
    {
        this.minFrameDurationNs = minFrameDurationNs;
        this.maxFrameDurationNs = maxFrameDurationNs;
        this.slowMotionFactor = slowMotionFactor;
    }

    final boolean isWithinRange(long frameDurationNs)
    {
        return frameDurationNs >= minFrameDurationNs && frameDurationNs <= maxFrameDurationNs;
    }
}
