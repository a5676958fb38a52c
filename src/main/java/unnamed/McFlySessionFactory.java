/*
 * Creates a McFlyCaptureSession from a name, session config and capture listener.
 */
package unnamed;

public interface McFlySessionFactory {
    McFlyCaptureSession createSession(String name, SessionConfig sessionConfig, CaptureListener captureListener);
}
