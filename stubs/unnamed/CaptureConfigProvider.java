// Stand-in for the host's provider of the capture configuration: returns the one it was given.
package unnamed;

public class CaptureConfigProvider implements Factory<CaptureConfig> {
    private final CaptureConfig captureConfig;

    public CaptureConfigProvider(CaptureConfig captureConfig) {
        this.captureConfig = captureConfig;
    }

    @Override
    public CaptureConfig get() {
        return captureConfig;
    }
}
