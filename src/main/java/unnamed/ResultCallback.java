/*
 * Receives a looked-up result; FrameBuffer.fetchFrame passes it the cached frame.
 */
package unnamed;

public interface ResultCallback {

    void onResult(Object result);
}
