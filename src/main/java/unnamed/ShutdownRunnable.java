/*
 * Tears down a VideoTrackSampler. It releases the encoder, informs the optional listener, marks
 * the sampler closed and quits the looper. It then closes the video input, and the renderer and
 * encoder surface when present, and finally shuts down the executor.
 */
package unnamed;

final class ShutdownRunnable implements Runnable {
    private final VideoTrackSampler owner;

    public ShutdownRunnable(VideoTrackSampler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.encoder.release();
        if (owner.samplerListener.isPresent()) {
            ((SamplerListener) owner.samplerListener.get()).onSamplerClosed(owner);
        }
        owner.closed = true;
        // quitSafely lets messages that are already due run before the looper stops, so this
        // runnable still finishes.
        owner.handler.getLooper().quitSafely();
        owner.videoInput.close();
        
        FrameRenderer renderer = owner.frameRenderer;
        if (renderer != null) {
            renderer.close();
        }
        
        EncoderSurface surface = owner.encoderSurface;
        if (surface != null) {
            surface.close();
        }
        
        owner.executor.shutdown();
    }
}
