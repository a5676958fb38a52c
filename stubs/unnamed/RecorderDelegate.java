// Stand-in for the host's recorder that does the work behind a configured video recorder.
package unnamed;

import android.view.Surface;

public interface RecorderDelegate extends Component {

    CaptureTask capture(CaptureRequest request);

    AsyncResult scheduleFrame(FrameTimestamp frameTimestamp);

    void start();

    void configure(SessionConfig config, Surface previewSurface, Surface recordSurface);

    void setOverrides(Maybe bitrate, Maybe frameRate);

    void stop();
}
