/*
 * Mutable frame count and first and last timestamps. snapshot copies all three under this object's
 * lock, so the copy is consistent only with writers that lock the same object.
 */
package unnamed;

public final class EncoderState {
    public int frameCount = 0;
    public long firstTimestampUs = 0;
    public long lastTimestampUs = 0;

    public final EncoderState snapshot() {
        synchronized(this) {
            EncoderState copy = new EncoderState();
            copy.frameCount = this.frameCount;
            copy.firstTimestampUs = this.firstTimestampUs;
            copy.lastTimestampUs = this.lastTimestampUs;
            return copy;
        }
    }
}
