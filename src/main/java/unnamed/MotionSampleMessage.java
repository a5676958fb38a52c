/*
 * Supplies the log text for a motion sample, built only when get() is called. For example, a
 * timestamp of 42 yields "sampleMotion: <42>".
 */
package unnamed;

public final class MotionSampleMessage implements AppStateProvider {
    private final long timestamp;

    public MotionSampleMessage(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object get() {
        long timestamp = this.timestamp;
        StringBuilder sb = new StringBuilder(36);
        sb.append("sampleMotion: <").append(timestamp).append(">");
        return sb.toString();
    }
}
