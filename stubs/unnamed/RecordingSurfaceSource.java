// Stand-in for the host's source of surfaces for session streams.
package unnamed;

public class RecordingSurfaceSource {
}
