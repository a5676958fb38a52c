// Stand-in for the host's image capture session: opened for a request, started, told the burst
// size and each frame received, or aborted.
package unnamed;

public interface ImageCaptureSession {
    ImageCaptureSession openSession();

    void start();

    void startBurst(int frameCount);

    void onFrameReceived(Object frame);

    void abort();
}
