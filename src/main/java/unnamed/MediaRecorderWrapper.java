/*
 * Wraps another RecorderApi and runs every method except getMediaRecorder under this wrapper's
 * monitor. As a result, configuration, prepare, start, pause, resume, stop, reset and release
 * calls from different threads never overlap. Almost every method forwards the call unchanged.
 * prepare also brackets the call with a state-tracker begin and end. getMediaRecorder reaches past
 * the interface and requires the wrapped object to be a RecorderImpl.
 */
package unnamed;

import android.media.MediaRecorder;
import android.view.Surface;

import java.io.File;
import java.io.FileDescriptor;

public final class MediaRecorderWrapper implements RecorderApi
{
    /**
     * Receives each call made through this wrapper, and all of those except getMediaRecorder are
     * made while holding this object's lock.
     */
    private final RecorderApi recorder;
    /**
     * Told only about prepare, through a begin and end pair; no other call reaches it.
     */
    private final StateTracker stateTracker;

    public MediaRecorderWrapper(RecorderApi recorder, StateTracker stateTracker)
    {
        this.recorder = recorder;
        this.stateTracker = stateTracker;
    }

    @Override
    public final MediaRecorder getMediaRecorder()
    {
        // This field read does not take the monitor. The cast throws ClassCastException if the
        // wrapped recorder is any RecorderApi other than RecorderImpl.
        return ((RecorderImpl)recorder).mediaRecorder;
    }

    @Override
    public synchronized final void setCaptureRate(double rate)
    {
        recorder.setCaptureRate(rate);
    }

    @Override
    public synchronized final void setLocation(float latitude, float longitude)
    {
        recorder.setLocation(latitude, longitude);
    }

    @Override
    public synchronized final void setAudioSource(int source)
    {
        recorder.setAudioSource(source);
    }

    @Override
    public synchronized final void setVideoSize(int width, int height)
    {
        recorder.setVideoSize(width, height);
    }

    @Override
    public synchronized final void setMaxFileSize(long maxFileSize)
    {
        recorder.setMaxFileSize(maxFileSize);
    }

    @Override
    public synchronized final void setOnErrorListener(MediaRecorder.OnErrorListener listener)
    {
        recorder.setOnErrorListener(listener);
    }

    @Override
    public synchronized final void setOnInfoListener(MediaRecorder.OnInfoListener listener)
    {
        recorder.setOnInfoListener(listener);
    }

    @Override
    public synchronized final void setPreviewSurface(Surface previewSurface)
    {
        recorder.setPreviewSurface(previewSurface);
    }

    @Override
    public synchronized final void setOutputFile(File outputFile) throws MuxerException
    {
        // A MuxerException from the wrapped recorder propagates unchanged, and the wrapper adds no
        // cleanup.
        recorder.setOutputFile(outputFile);
    }

    @Override
    public synchronized final void setOutputFileDescriptor(FileDescriptor fileDescriptor)
    {
        recorder.setOutputFileDescriptor(fileDescriptor);
    }

    @Override
    public synchronized final void setOutputPath(String outputPath)
    {
        recorder.setOutputPath(outputPath);
    }

    @Override
    public synchronized final Surface getSurface()
    {
        // Because this method is synchronized, a caller asking for the input surface waits for any
        // prepare or start running on another thread.
        return recorder.getSurface();
    }

    @Override
    public synchronized final void setOutputFormat(int format)
    {
        recorder.setOutputFormat(format);
    }

    @Override
    public synchronized final void prepare() throws MuxerException
    {
        // end runs in finally, so a prepare that throws MuxerException still closes the span
        // opened by MEDIA_RECORDER_PREPARE_START, and the tracker's begin and end stay paired.
        try{
            stateTracker.begin(RecorderEvent.MEDIA_RECORDER_PREPARE_START);
            recorder.prepare();
        } finally{
            stateTracker.end();
        }
    }

    @Override
    public synchronized final void setVideoEncoder(int encoder)
    {
        recorder.setVideoEncoder(encoder);
    }

    @Override
    public synchronized final void release()
    {
        // release, reset and close take the same monitor, so none of them can run while another
        // thread is inside prepare, start or stop.
        recorder.release();
    }

    @Override
    public synchronized final void setAudioEncoder(int encoder)
    {
        recorder.setAudioEncoder(encoder);
    }

    @Override
    public synchronized final void reset()
    {
        recorder.reset();
    }

    @Override
    public synchronized final void setMaxDuration(int durationMs)
    {
        recorder.setMaxDuration(durationMs);
    }

    @Override
    public synchronized final void start() throws MuxerException
    {
        // Holding the monitor during start means a concurrent pause, stop or release waits until
        // start returns or throws.
        recorder.start();
    }

    @Override
    public synchronized final void setVideoFrameRate(int videoFrameRate)
    {
        recorder.setVideoFrameRate(videoFrameRate);
    }

    @Override
    public synchronized final void resume() throws MuxerException
    {
        recorder.resume();
    }

    @Override
    public synchronized final void setAudioChannels(int numChannels)
    {
        recorder.setAudioChannels(numChannels);
    }

    @Override
    public synchronized final void pause() throws MuxerException
    {
        // pause and resume take the same monitor, so they can never interleave with each other or
        // with stop.
        recorder.pause();
    }

    @Override
    public synchronized final void setAudioSamplingRate(int samplingRate)
    {
        recorder.setAudioSamplingRate(samplingRate);
    }

    @Override
    public synchronized final void stop() throws MuxerException
    {
        recorder.stop();
    }

    @Override
    public synchronized final void setVideoBitRate(int bitRate)
    {
        recorder.setVideoBitRate(bitRate);
    }

    @Override
    public synchronized final void unlock()
    {
        recorder.unlock();
    }

    @Override
    public synchronized final void setOrientationHint(int degrees)
    {
        recorder.setOrientationHint(degrees);
    }

    @Override
    public synchronized final void close()
    {
        recorder.close();
    }
}
