// Stand-in for the host's camera screen: the recording indicator it shows.
package unnamed;

public class CameraUi {

    public final BooleanFlag recordingIndicator = new BooleanFlag(Boolean.FALSE);

    public BooleanFlag getRecordingIndicator() {
        return recordingIndicator;
    }
}
