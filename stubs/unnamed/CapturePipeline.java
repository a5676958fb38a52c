// Stand-in for the host's capture pipeline.
package unnamed;

public class CapturePipeline {

    public CapturePipeline(PipelineLifetime lifetime, CaptureConfig captureConfig, FrameBufferPool bufferPool, CameraDeviceInfo deviceInfo, MediaClock clock, EncoderProfile profile, Capabilities capabilities) {
    }
}
