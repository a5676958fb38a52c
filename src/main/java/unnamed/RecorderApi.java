/*
 * Offers setters and controls named after those of MediaRecorder, with getMediaRecorder exposing
 * the recorder itself. Only setOutputFile, prepare, start, pause, resume and stop declare
 * MuxerException, so callers must handle failure as a checked error at those six steps; the other
 * calls declare none.
 */
package unnamed;

import android.media.MediaRecorder;
import android.view.Surface;

import java.io.File;
import java.io.FileDescriptor;

/**
 * The calls a recording makes on a media recorder; MediaRecorderWrapper serializes them over
 * RecorderImpl.
 */
public interface RecorderApi extends Component {

    MediaRecorder getMediaRecorder();

    void setCaptureRate(double rate);

    /**
     * Coordinates are floats, as MediaRecorder.setLocation takes them.
     */
    void setLocation(float latitude, float longitude);

    void setAudioSource(int source);

    void setVideoSize(int width, int height);

    void setMaxFileSize(long maxFileSize);

    void setOnErrorListener(MediaRecorder.OnErrorListener listener);

    void setOnInfoListener(MediaRecorder.OnInfoListener listener);

    void setPreviewSurface(Surface previewSurface);

    /**
     * Output can be named by a File here, an open descriptor or a path string; only the File form
     * declares MuxerException.
     */
    void setOutputFile(File outputFile) throws MuxerException;

    void setOutputFileDescriptor(FileDescriptor fileDescriptor);

    void setOutputPath(String outputPath);

    Surface getSurface();

    void setOutputFormat(int format);

    void prepare() throws MuxerException;

    void setVideoEncoder(int encoder);

    void release();

    void setAudioEncoder(int encoder);

    void reset();

    /**
     * The limit is in milliseconds.
     */
    void setMaxDuration(int durationMs);

    void start() throws MuxerException;

    void setVideoFrameRate(int videoFrameRate);

    void resume() throws MuxerException;

    void setAudioChannels(int numChannels);

    void pause() throws MuxerException;

    void setAudioSamplingRate(int samplingRate);

    void stop() throws MuxerException;

    void setVideoBitRate(int bitRate);

    void unlock();

    void setOrientationHint(int degrees);
}
