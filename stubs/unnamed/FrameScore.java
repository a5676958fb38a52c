// Stand-in for the host's quality score of one frame: the total and each part of it.
package unnamed;

public class FrameScore {
    public final long timestamp;
    public final float quality;
    public final float[] parts;
    public final nza bundle;
    public final nza pose;

    public FrameScore(long timestamp, float quality, float aeConverged, float afFocused, float awbConverged, float faceCount,
            float faceFraming, float bundleQuality, float motionSharpness, float lensStationary, float smoothedQuality,
            float stability, float content, nza bundle, nza pose) {
        this.timestamp = timestamp;
        this.quality = quality;
        this.parts = new float[] {aeConverged, afFocused, awbConverged, faceCount, faceFraming, bundleQuality, motionSharpness,
                lensStationary, smoothedQuality, stability, content};
        this.bundle = bundle;
        this.pose = pose;
    }
}
