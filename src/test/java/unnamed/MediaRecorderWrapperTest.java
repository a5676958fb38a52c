/*
 * Drives the wrapper with a recorder whose prepare always fails, then inspects the exception, the
 * state tracker and the wrapped recorder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The wrapper brackets prepare with state tracking and turns a failed prepare into a MuxerException. */
@RunWith(RobolectricTestRunner.class)
public class MediaRecorderWrapperTest {

    @Test
    public void aFailedPrepareStillEndsTheTrackedStepAndReachesTheCaller() {
        // An anonymous subclass whose prepare always throws, so the failure path runs without a
        // real output file.
        MediaRecorder mediaRecorder = new MediaRecorder() {
            @Override
            public void prepare() throws IOException {
                throw new IOException("no output file");
            }
        };
        StateTracker stateTracker = new StateTracker();
        MediaRecorderWrapper wrapper = new MediaRecorderWrapper(new RecorderImpl(mediaRecorder), stateTracker);
        try {
            wrapper.prepare();
            fail();
        } catch (MuxerException expected) {
            assertEquals("no output file", expected.getMessage());
        }
        // One ended step despite the exception: the tracked step is closed on the failure path
        // too.
        assertEquals(1, stateTracker.ended);
        // The first opened event is the prepare start, recorded before the recorder threw.
        assertEquals(RecorderEvent.MEDIA_RECORDER_PREPARE_START, stateTracker.open.get(0));
        assertEquals(mediaRecorder, wrapper.getMediaRecorder());
    }
}
