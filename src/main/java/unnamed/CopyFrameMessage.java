/*
 * Supplies the log text for a video frame being copied to the encoder. The string is built only
 * when get() is called, so a timestamp of 7 yields "copying video frame to encoder: <7>".
 */
package unnamed;

final class CopyFrameMessage implements AppStateProvider {
    private final long timestamp;

    public CopyFrameMessage(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object get() {
        long j = this.timestamp;
        StringBuilder sb = new StringBuilder(54);
        sb.append("copying video frame to encoder: <").append(j).append(">");
        return sb.toString();
    }
}
