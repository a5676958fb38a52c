/*
 * Recorder contract: configure it with preview and record surfaces, then start it, take captures,
 * schedule frames, set overrides and stop it.
 */
package unnamed;

import android.view.Surface;

public interface VideoRecorder extends Component
{
    CaptureTask capture(CaptureRequest request);
    AsyncResult scheduleFrame(FrameTimestamp frameTimestamp);
    void start();
    void configure(SessionConfig config, Surface previewSurface, Surface recordSurface);
    void setOverrides(Maybe videoBitRate, Maybe videoEncodingProfile);
    void stop();
}
