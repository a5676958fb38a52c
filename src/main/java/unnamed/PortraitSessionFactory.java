/*
 * Creates a PortraitCaptureSession from a directory name, config, listener and bitrate.
 */
package unnamed;

public interface PortraitSessionFactory {
    PortraitCaptureSession createSession(String captureDir, SessionConfig sessionConfig, CaptureListener captureListener, Maybe bitrate);
}
