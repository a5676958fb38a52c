/*
 * Per-frame outcome. ENCODE and ENCODE_AND_PAUSE both encode, only ENCODE_AND_PAUSE pauses, and
 * DROP_BUT_CONTINUE does neither.
 */
package unnamed;

public enum FrameDecision {
    ENCODE_AND_PAUSE,
    DROP_BUT_CONTINUE,
    ENCODE;

    public final boolean shouldEncode() {
        return this.equals(ENCODE) || this.equals(ENCODE_AND_PAUSE);
    }

    public final boolean shouldPause() {
        return this.equals(ENCODE_AND_PAUSE);
    }
}
