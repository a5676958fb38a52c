// Stand-in for the host's logger of frame scores.
package unnamed;

public interface ScoreLogger {
    void log(long timestamp, ProtoFrameScore score);
}
