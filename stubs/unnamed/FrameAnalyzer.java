// Stand-in for the host's frame analyzer.
package unnamed;

public class FrameAnalyzer {
}
