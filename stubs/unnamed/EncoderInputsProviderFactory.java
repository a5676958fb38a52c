// Stand-in for the host's provider of the frame buffer: returns the one it was given.
package unnamed;

public class EncoderInputsProviderFactory implements Factory<FrameBuffer2> {
    private final FrameBuffer2 frameBuffer;

    public EncoderInputsProviderFactory(FrameBuffer2 frameBuffer) {
        this.frameBuffer = frameBuffer;
    }

    @Override
    public FrameBuffer2 get() {
        return frameBuffer;
    }
}
