/*
 * Adapts a single android.media.MediaRecorder to RecorderApi, so callers configure, run and tear
 * down a recording through that interface. The methods forward straight to the wrapped recorder
 * and keep no state or checks of their own, so MediaRecorder's own call order applies unchanged:
 * sources, then output format, then encoders and output target, then prepare, start, optional
 * pause and resume, stop, and finally reset or release. Only the message text of a caught
 * exception reaches the MuxerException; the original exception and its stack are not attached.
 */
package unnamed;

import android.media.MediaRecorder;
import android.view.Surface;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Passes each RecorderApi call to one MediaRecorder; a failure of prepare, start, pause, resume,
 * stop or setOutputFile is rethrown as a MuxerException.
 */
public final class RecorderImpl implements RecorderApi
{
    /**
     * Set once by the constructor. getMediaRecorder hands out this same instance, so calls made on
     * it directly skip the MuxerException conversion.
     */
    final MediaRecorder mediaRecorder;

    public RecorderImpl(MediaRecorder mediaRecorder)
    {
        this.mediaRecorder = mediaRecorder;
    }

    @Override
    public final MediaRecorder getMediaRecorder()
    {
        return mediaRecorder;
    }

    @Override
    public final void setCaptureRate(double rate)
    {
        mediaRecorder.setCaptureRate(rate);
    }

    @Override
    public final void setLocation(float latitude, float longitude)
    {
        // MediaRecorder writes this position into the output container and rejects a latitude
        // outside -90..90 or a longitude outside -180..180 with IllegalArgumentException.
        mediaRecorder.setLocation(latitude, longitude);
    }

    @Override
    public final void setAudioSource(int source)
    {
        mediaRecorder.setAudioSource(source);
    }

    @Override
    public final void setVideoSize(int width, int height)
    {
        mediaRecorder.setVideoSize(width, height);
    }

    @Override
    public final void setMaxFileSize(long maxFileSize)
    {
        mediaRecorder.setMaxFileSize(maxFileSize);
    }

    @Override
    public final void setOnErrorListener(MediaRecorder.OnErrorListener listener)
    {
        mediaRecorder.setOnErrorListener(listener);
    }

    @Override
    public final void setOnInfoListener(MediaRecorder.OnInfoListener listener)
    {
        mediaRecorder.setOnInfoListener(listener);
    }

    @Override
    public final void setPreviewSurface(Surface previewSurface)
    {
        // RecorderApi calls it a preview surface, but the recorder takes it as its preview
        // display, which MediaRecorder expects before prepare.
        mediaRecorder.setPreviewDisplay(previewSurface);
    }

    @Override
    public final void setOutputFile(File outputFile) throws MuxerException
    {
        try{
            // Only IllegalStateException is converted here; MediaRecorder throws it when the
            // output is set outside its configuration window. The file is passed as its path, the
            // same call setOutputPath makes.
            mediaRecorder.setOutputFile(outputFile.getPath());
        } catch(IllegalStateException e){
            throw new MuxerException(e.getMessage());
        }
    }

    @Override
    public final void setOutputFileDescriptor(FileDescriptor fileDescriptor)
    {
        // Unlike setOutputFile, this method and setOutputPath let MediaRecorder's
        // IllegalStateException pass through unchanged.
        mediaRecorder.setOutputFile(fileDescriptor);
    }

    @Override
    public final void setOutputPath(String outputPath)
    {
        mediaRecorder.setOutputFile(outputPath);
    }

    @Override
    public final Surface getSurface()
    {
        // MediaRecorder gives a usable input surface only after prepare, and only when the video
        // source is the surface source. An earlier call throws IllegalStateException, which is not
        // converted.
        return mediaRecorder.getSurface();
    }

    @Override
    public final void setOutputFormat(int format)
    {
        mediaRecorder.setOutputFormat(format);
    }

    @Override
    public final void prepare() throws MuxerException
    {
        try{
            // IOException covers an output that cannot be opened, and IllegalStateException covers
            // a prepare made out of order; both become MuxerException carrying only the message.
            mediaRecorder.prepare();
        } catch(IOException | IllegalStateException e){
            throw new MuxerException(e.getMessage());
        }
    }

    @Override
    public final void setVideoEncoder(int encoder)
    {
        mediaRecorder.setVideoEncoder(encoder);
    }

    @Override
    public final void release()
    {
        // After release the MediaRecorder cannot be used again. close makes the same call.
        mediaRecorder.release();
    }

    @Override
    public final void setAudioEncoder(int encoder)
    {
        mediaRecorder.setAudioEncoder(encoder);
    }

    @Override
    public final void reset()
    {
        // Returns the recorder to its idle state so it can be configured again, which release does
        // not allow.
        mediaRecorder.reset();
    }

    @Override
    public final void setMaxDuration(int durationMs)
    {
        mediaRecorder.setMaxDuration(durationMs);
    }

    @Override
    public final void start() throws MuxerException
    {
        try{
            mediaRecorder.start();
        } catch(IllegalStateException e){
            throw new MuxerException(e.getMessage());
        }
    }

    @Override
    public final void setVideoFrameRate(int videoFrameRate)
    {
        mediaRecorder.setVideoFrameRate(videoFrameRate);
    }

    @Override
    public final void resume() throws MuxerException
    {
        try{
            mediaRecorder.resume();
        } catch(IllegalStateException e){
            throw new MuxerException(e.getMessage());
        }
    }

    @Override
    public final void setAudioChannels(int numChannels)
    {
        mediaRecorder.setAudioChannels(numChannels);
    }

    @Override
    public final void pause() throws MuxerException
    {
        try{
            mediaRecorder.pause();
        } catch(IllegalStateException e){
            throw new MuxerException(e.getMessage());
        }
    }

    @Override
    public final void setAudioSamplingRate(int samplingRate)
    {
        mediaRecorder.setAudioSamplingRate(samplingRate);
    }

    @Override
    public final void stop() throws MuxerException
    {
        // stop throws a RuntimeException when no valid data was recorded.
        try{
            mediaRecorder.stop();
        } catch(RuntimeException e){
            throw new MuxerException(e.getMessage());
        }
    }

    @Override
    public final void setVideoBitRate(int bitRate)
    {
        // The rate is in bits per second and is passed on as the video encoding bit rate.
        mediaRecorder.setVideoEncodingBitRate(bitRate);
    }

    @Override
    public final void unlock()
    {
        // A MediaRecorder fed from a surface holds no camera lock, so there is nothing to unlock.
    }

    @Override
    public final void setOrientationHint(int degrees)
    {
        // MediaRecorder stores this rotation in the output for players to apply. It accepts 0, 90,
        // 180 or 270 and throws IllegalArgumentException for anything else.
        mediaRecorder.setOrientationHint(degrees);
    }

    @Override
    public final void close()
    {
        mediaRecorder.release();
    }
}
