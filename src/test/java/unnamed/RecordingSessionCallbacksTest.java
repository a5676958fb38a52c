/*
 * Drives the recording session's callbacks, listeners and runnables one at a time against a real
 * session, recorder and file manager, then reads the counters and flags they change. The three
 * fields form a chain: the file manager feeds the recorder, which feeds the session. A callback
 * given only the session can therefore still be checked through recorder and fileManager. JUnit
 * builds a new test instance for each method, so counts such as stopRequests start at zero in
 * every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** U3: what the recording session's callbacks and runnables change. */
@RunWith(RobolectricTestRunner.class)
public class RecordingSessionCallbacksTest {

    /**
     * Runnable::run as the executor runs any task handed to it inline on the test thread, so each
     * assertion can follow the call that triggers it without waiting.
     */
    private final RecordingFileManager fileManager = new RecordingFileManager(Runnable::run);
    private final Recorder recorder = new Recorder(fileManager);
    private final RecordingSession session = new RecordingSession(Runnable::run, recorder);

    @Test
    public void lowStorageStopsTheRecordingOnEveryInsufficientUpdate() {
        session.storageMonitor.addStorageListener(new LowStorageListener(session));
        // A state whose flag is true causes no stop request, however large its first value. Each
        // of the two false states that follow adds one, so repeated updates are not merged.
        session.storageMonitor.update(new StorageState(5000000000L, true));
        assertEquals(0, session.stopRequests);
        session.storageMonitor.update(new StorageState(1000, false));
        session.storageMonitor.update(new StorageState(500, false));
        assertEquals(2, session.stopRequests);
    }

    @Test
    public void aStoppedRecordingEndsTheSessionAndTellsEveryListener() {
        List<RecordingResult> told = new ArrayList<>();
        RecordingResult result = new RecordingResult(Collections.emptyList());
        new StopRecordingCallback(session, Arrays.asList((RecordingResultListener) told::add, told::add)).onSuccess(result);
        assertEquals(Arrays.asList(result, result), told);

        // A failed stop tells no listener, so the list keeps its two entries. It still ends a
        // recording session, which gives two ended entries across both callbacks.
        new StopRecordingCallback(session, Collections.singletonList((RecordingResultListener) told::add)).onFailure(new IllegalStateException());
        assertEquals(2, told.size());
        assertEquals(Arrays.asList(SessionType.RECORDING_SESSION, SessionType.RECORDING_SESSION), session.sessionRegistry.ended);
    }

    @Test
    public void reachingTheMaximumSizeOpensANextFileOnlyForLargeFiles() {
        // A recorded file of 3700000000 opens a second file and leaves the recorder running, while
        // a file of 1000 finishes it.
        new MaxFileSizeListener(session).onSuccess(new RecordingResult(Collections.singletonList(new RecordedFile(3700000000L))));
        assertEquals(2, fileManager.files);
        assertFalse(recorder.finished);
        new MaxFileSizeListener(session).onSuccess(new RecordingResult(Collections.singletonList(new RecordedFile(1000))));
        assertTrue(recorder.finished);
    }

    @Test
    public void disablingAndResettingSwitchTheRecorder() {
        new DisableRecordingRunnable(session).run();
        assertFalse(recorder.enabled);
        new ResetRunnable(session).run();
        assertTrue(recorder.enabled);
    }

    @Test
    public void theAudioStartResultDecidesBetweenMuxingAndAnEmptyRecording() {
        AudioStartListener listener = new AudioStartListener(recorder);
        // The three results take three paths: 0 leaves both muxing and the ready future untouched,
        // -1 completes the future without muxing, and 33 starts muxing.
        listener.onResult(0L);
        assertFalse(recorder.muxing || recorder.readyFuture.isDone());
        listener.onResult(-1L);
        assertTrue(recorder.readyFuture.isDone());
        assertFalse(recorder.muxing);
        listener.onResult(33L);
        assertTrue(recorder.muxing);
    }

    @Test
    public void anAudioFormatChangeStartsTheEncoderEvenWhenNoTrackCanBeAdded() {
        List<TrackType> added = new ArrayList<>();
        recorder.trackListener = (type, start) -> added.add(type);
        // Both encoder wrappers end up started with no audio track added, whatever their track
        // state. The track listener hears AUDIO once per task.
        MediaMuxerWrapper forbidden = new MediaMuxerWrapper(null, new TrackState(3));
        recorder.audioEncoder = forbidden;
        new AudioFormatChangedTask(recorder, new MediaFormat()).run();
        MediaMuxerWrapper started = new MediaMuxerWrapper(null, new TrackState(1));
        started.state = 2;
        recorder.audioEncoder = started;
        new AudioFormatChangedTask(recorder, new MediaFormat()).run();

        assertFalse(forbidden.audioTrack.added || started.audioTrack.added);
        assertTrue(forbidden.started && started.started);
        assertEquals(Arrays.asList(TrackType.AUDIO, TrackType.AUDIO), added);
    }

    @Test
    public void aFailedStartResetsUnlessTheStateMovedAndAStartedOneCarriesOutAPendingStop() {
        session.pendingRecorder = new VideoRecorderImpl(null, new SessionTracer());
        // In state 2 a failed start changes nothing. In state 3 it drops the pending recorder,
        // re-enables the recorder and moves to state 1. A successful start with stopPending set
        // moves to state 5 and requests one stop.
        session.setState(2);
        new StartRecordingCallback(session).onFailure(new IllegalStateException());
        assertTrue(session.pendingRecorder != null && session.state == 2);

        session.setState(3);
        recorder.setEnabled(false);
        new StartRecordingCallback(session).onFailure(new IllegalStateException());
        assertTrue(session.pendingRecorder == null && recorder.enabled);
        assertEquals(1, session.state);

        session.stopPending = true;
        new StartRecordingCallback(session).onSuccess(null);
        assertEquals(5, session.state);
        assertEquals(1, session.stopRequests);
    }
}
