// Stand-in for the host's video capture configuration: the properties it was built with.
package unnamed;

import android.util.Range;

public class VideoCaptureConfigImpl implements VideoCaptureConfig {
    public final CameraConfig cameraId;
    public final CamcorderCharacteristics camcorderCharacteristics;
    public final CaptureRate captureRate;
    public final VideoResolution videoResolution;
    public final Maybe snapshotSize;
    public final ImageDescriptor previewSize;
    public final ProfileSettings videoEncoderProfile;
    public final Maybe audioEncoderProfile;
    public final Maybe uri;
    public final Maybe maxDurationSeconds;
    public final Maybe maxFileSizeBytes;
    public final Boolean shouldRecordLocationIfPermitted;
    public final Range previewFpsRange;
    public final Range recordFpsRange;
    public final Boolean useContinuousAutoFocusOnDuringRecording;
    public final Boolean shouldUnlockAfAeWithSceneChange;
    public final Boolean shouldDetectFace;
    public final Boolean shouldVideoStabilizationOn;
    public final Boolean useOpticalStabilization;
    public final Boolean useLlv;
    public final OptionList supportedCaptureRates;
    public final CameraFacing cameraFacing;

    public VideoCaptureConfigImpl(CameraConfig cameraId, CamcorderCharacteristics camcorderCharacteristics, CaptureRate captureRate, VideoResolution videoResolution, Maybe snapshotSize, ImageDescriptor previewSize, ProfileSettings videoEncoderProfile, Maybe audioEncoderProfile, Maybe uri, Maybe maxDurationSeconds, Maybe maxFileSizeBytes, Boolean shouldRecordLocationIfPermitted, Range previewFpsRange, Range recordFpsRange, Boolean useContinuousAutoFocusOnDuringRecording, Boolean shouldUnlockAfAeWithSceneChange, Boolean shouldDetectFace, Boolean shouldVideoStabilizationOn, Boolean useOpticalStabilization, Boolean useLlv, OptionList supportedCaptureRates, CameraFacing cameraFacing) {
        this.cameraId = cameraId;
        this.camcorderCharacteristics = camcorderCharacteristics;
        this.captureRate = captureRate;
        this.videoResolution = videoResolution;
        this.snapshotSize = snapshotSize;
        this.previewSize = previewSize;
        this.videoEncoderProfile = videoEncoderProfile;
        this.audioEncoderProfile = audioEncoderProfile;
        this.uri = uri;
        this.maxDurationSeconds = maxDurationSeconds;
        this.maxFileSizeBytes = maxFileSizeBytes;
        this.shouldRecordLocationIfPermitted = shouldRecordLocationIfPermitted;
        this.previewFpsRange = previewFpsRange;
        this.recordFpsRange = recordFpsRange;
        this.useContinuousAutoFocusOnDuringRecording = useContinuousAutoFocusOnDuringRecording;
        this.shouldUnlockAfAeWithSceneChange = shouldUnlockAfAeWithSceneChange;
        this.shouldDetectFace = shouldDetectFace;
        this.shouldVideoStabilizationOn = shouldVideoStabilizationOn;
        this.useOpticalStabilization = useOpticalStabilization;
        this.useLlv = useLlv;
        this.supportedCaptureRates = supportedCaptureRates;
        this.cameraFacing = cameraFacing;
    }
}
