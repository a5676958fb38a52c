// Stand-in for the host's gyro capture task: listens to per-frame capture metadata while gyro data
// is captured; it keeps the last frame's metadata.
package unnamed;

import java.util.concurrent.Executor;

public class GyroCaptureTask implements FrameListener {
    public volatile FrameInfo lastFrame;

    public GyroCaptureTask(GyroCapture gyroCapture, Settings2 settings, Maybe firstOptional, Maybe secondOptional, Executor executor, GyroCaptureState state, ImageDescriptor imageDescriptor, FrameScoreHistory frameScoreHistory, ScoreSource scoreSource, TimeSource timeSource, FrameAnalyzer frameAnalyzer) {
    }

    @Override
    public void onFrameInfoChanged() {
    }

    @Override
    public void onFrameInfoAdded(FrameInfo frameInfo) {
        lastFrame = frameInfo;
    }
}
