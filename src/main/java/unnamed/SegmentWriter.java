package unnamed;

/**
 * Contract for writing a recording in segments, each started from three tracks, a timestamp and a
 * keyframe flag.
 */
public interface SegmentWriter {
    void start();

    void stop();

    void setPosition(long sequenceNumber);

    RecordingSegment startSegment(TrackTriple tracks, long timestampUs, boolean isKeyframe);
}
