// Stand-in for the host's builder of the video capture configuration: the properties set so far.
package unnamed;

import android.util.Range;

public class VideoCaptureConfigBuilder {
    public CameraConfig cameraId;
    public CamcorderCharacteristics camcorderCharacteristics;
    public CaptureRate captureRate;
    public VideoResolution videoResolution;
    public Maybe snapshotSize;
    public ImageDescriptor previewSize;
    public ProfileSettings videoEncoderProfile;
    public Maybe audioEncoderProfile;
    public Maybe uri;
    public Maybe maxDurationSeconds;
    public Maybe maxFileSizeBytes;
    public Boolean shouldRecordLocationIfPermitted;
    public Range previewFpsRange;
    public Range recordFpsRange;
    public Boolean useContinuousAutoFocusOnDuringRecording;
    public Boolean shouldUnlockAfAeWithSceneChange;
    public Boolean shouldDetectFace;
    public Boolean shouldVideoStabilizationOn;
    public Boolean useOpticalStabilization;
    public Boolean useLlv;
    public OptionList supportedCaptureRates;
    public CameraFacing cameraFacing;
}
