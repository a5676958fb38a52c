// Stand-in for the host's provider of the frame analyzer: returns the one it was given.
package unnamed;

public class FrameAnalyzerProvider implements Factory<FrameAnalyzer> {
    private final FrameAnalyzer frameAnalyzer;

    public FrameAnalyzerProvider(FrameAnalyzer frameAnalyzer) {
        this.frameAnalyzer = frameAnalyzer;
    }

    @Override
    public FrameAnalyzer get() {
        return frameAnalyzer;
    }
}
