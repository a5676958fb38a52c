// Stand-in for the host's streams of a capture session: configure, then commit; overrides kept
// until cleared.
package unnamed;

import android.view.Surface;

public class StreamConfigurator {

    public SessionConfig config;
    public Surface previewSurface;
    public Surface recordSurface;
    public boolean committed;
    public Maybe bitrateOverride;
    public Maybe frameRateOverride;

    public void configure(SessionConfig config, Surface previewSurface, Surface recordSurface) {
        this.config = config;
        this.previewSurface = previewSurface;
        this.recordSurface = recordSurface;
    }

    public void commit() {
        committed = true;
    }

    public void setOverrides(Maybe bitrate, Maybe frameRate) {
        bitrateOverride = bitrate;
        frameRateOverride = frameRate;
    }
}
