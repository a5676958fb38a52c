// Stand-in for the host's recorder of a recording session: whether it is enabled, the events it
// was given, its file manager, whether it muxes, and whether it was told to finish.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Recorder {

    public final SettableFuture readyFuture = SettableFuture.create();
    public final RecordingFileManager fileManager;
    public final List<RecordingEvent> events = new ArrayList<>();
    public boolean enabled = true;
    public boolean finished;
    public boolean muxing;

    public Recorder(RecordingFileManager fileManager) {
        this.fileManager = fileManager;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void handleEvent(RecordingEvent event) {
        events.add(event);
    }

    public void finishRecording() {
        finished = true;
    }

    public void startMuxing() {
        muxing = true;
    }

    /** The audio encoder's sink, the listener of added tracks, and when the recording started. */
    public AudioEncoder audioEncoder;
    public TrackListener trackListener;
    public long startTimestamp;

    /** The thread whose looper runs the recorder's messages. */
    public android.os.HandlerThread handlerThread;
}
