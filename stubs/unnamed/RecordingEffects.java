// Stand-in for the host's effects pipeline for the recording stream.
package unnamed;

public class RecordingEffects {
}
