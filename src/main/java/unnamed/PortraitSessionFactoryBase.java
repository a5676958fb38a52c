/*
 * Creates a CaptureSession3 from a capture request, name, config and listener.
 */
package unnamed;

public interface PortraitSessionFactoryBase {
    CaptureSession3 create(CaptureRequest2 captureRequest, String name, SessionConfig sessionConfig, CaptureListener captureListener);
}
