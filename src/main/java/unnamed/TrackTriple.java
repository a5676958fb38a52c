package unnamed;

/**
 * Holder for three encoder sessions that travel together, for example when SegmentWriter starts a
 * segment from a TrackTriple.
 */
public final class TrackTriple {
    public final EncoderSession trackOne;
    public final EncoderSession trackTwo;
    public final EncoderSession trackThree;

    public TrackTriple(EncoderSession trackOne,
            EncoderSession trackTwo,
            EncoderSession trackThree) {
        this.trackOne = trackOne;
        this.trackTwo = trackTwo;
        this.trackThree = trackThree;
    }
}
