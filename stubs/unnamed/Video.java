/*
 * Each key here is "Video." followed by the field's own name, so all of them are distinct and
 * start with this class's name.
 */
package unnamed;

/**
 * Stand-in for the host's Video key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Video {
    public static final String audioRecordingEnabled = "Video.audioRecordingEnabled";
    public static final String bitrateMode = "Video.bitrateMode";
    public static final String captureBufferCount = "Video.captureBufferCount";
    public static final String cinematicEnabled = "Video.cinematicEnabled";
    public static final String dualVideoEnabled = "Video.dualVideoEnabled";
    public static final String encoderProfile = "Video.encoderProfile";
    public static final String frontKeyFrameInterval = "Video.frontKeyFrameInterval";
    public static final String fullHdEnabled = "Video.fullHdEnabled";
    public static final String hdrInstantEnabled = "Video.hdrInstantEnabled";
    public static final String highFrameRateEnabled = "Video.highFrameRateEnabled";
    public static final String hyperlapseEnabled = "Video.hyperlapseEnabled";
    public static final String keyFrameInterval = "Video.keyFrameInterval";
    public static final String nightVideoEnabled = "Video.nightVideoEnabled";
    public static final String portraitVideoEnabled = "Video.portraitVideoEnabled";
    public static final String previewBufferCount = "Video.previewBufferCount";
    public static final String slowMotionEnabled = "Video.slowMotionEnabled";
    public static final String stabilizationEnabled = "Video.stabilizationEnabled";
    public static final String tenBitEnabled = "Video.tenBitEnabled";
    public static final String timelapseEnabled = "Video.timelapseEnabled";
    public static final String uhdEnabled = "Video.uhdEnabled";
    public static final String videoBufferCount = "Video.videoBufferCount";
    public static final String videoFlashEnabled = "Video.videoFlashEnabled";
    public static final String videoHdrEnabled = "Video.videoHdrEnabled";
    public static final String videoRawEnabled = "Video.videoRawEnabled";
    public static final String videoSnapshotEnabled = "Video.videoSnapshotEnabled";
    public static final String videoZoomEnabled = "Video.videoZoomEnabled";
}
