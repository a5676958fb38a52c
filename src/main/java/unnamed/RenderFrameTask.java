/*
 * Runnable for one rendered frame. It calls GlChecks.check on the sampler's EGL context, logs the
 * frame number when logging is enabled, and then closes the EGLImage and the HardwareBuffer it was
 * given.
 */
package unnamed;

import android.hardware.HardwareBuffer;

import com.google.android.libraries.oliveoil.gl.EGLImage;

final class RenderFrameTask implements Runnable {
    private final VideoTrackSampler encoder;
    private final long frameNumber;
    private final EGLImage eglImage;
    private final HardwareBuffer hardwareBuffer;

    public RenderFrameTask(VideoTrackSampler encoder,
            long frameNumber,
            EGLImage eglImage,
            HardwareBuffer hardwareBuffer) {
        this.encoder = encoder;
        this.frameNumber = frameNumber;
        this.eglImage = eglImage;
        this.hardwareBuffer = hardwareBuffer;
    }

    @Override
    public final void run() {
        VideoTrackSampler sampler = this.encoder;
        long frame = this.frameNumber;
        EGLImage image = this.eglImage;
        HardwareBuffer buffer = this.hardwareBuffer;
        GlChecks.check(sampler.eglContext);
        if(sampler.loggingEnabled) {
            new StringBuilder(67).append("Render command successfully executed for frame ").append(frame).toString();
            Logger3.debug("VideoTrackSampler");
        }

        // The task closes both objects it holds, image first and then buffer. They must not be
        // used after it runs, and running the same task twice would close them again.
        image.close();
        buffer.close();
    }
}
