/*
 * Derives the back camera's preview geometry. The constructor looks up the back camera and reads
 * its characteristics, then fills a PreviewConfig with the 1080p descriptor size, the camera
 * orientation and a focal scale. getHorizontalFov and getScaledFov turn that scale into angles in
 * degrees. Only the first listed focal length is used, so an empty focal length array throws
 * ArrayIndexOutOfBoundsException at config2[0].
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.SizeF;

public final class CameraSpecs {
  public final Capabilities cameraConfig;
  public final DeviceConfig cameraCharacteristics;
  public final PreviewConfig previewConfig;
  private final CameraConfig backCamera;

  public CameraSpecs(CameraRegistry cameraRegistry, Capabilities cameraConfig) {
    this.cameraConfig = cameraConfig;
    CameraConfig backCameraConfig = cameraRegistry.getCamera(CameraFacing.BACK);
    Preconditions.checkNotNull(backCameraConfig);
    this.backCamera = backCameraConfig;
    this.cameraCharacteristics =
        cameraRegistry.getDeviceConfig(this.backCamera);

    PreviewConfig previewConfig = new PreviewConfig();
    ImageDescriptor descriptor = VideoResolution.RES_1080P.getDescriptor();
    previewConfig.width = descriptor.width;
    previewConfig.height = descriptor.height;

    previewConfig.flipped = false;

    DeviceConfig config = this.cameraCharacteristics;
    previewConfig.orientation =
        config.getOrientation();

    CameraCharacteristics.Key<SizeF> sensorSize =
        CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE;
    SizeF size = ((SizeF) config.getSensorInfoPhysicalSize());
    Preconditions.checkNotNull(size);
    float[] config2 = ((float[])
        Preconditions.checkNotNull((float[]) config.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)));
    // Focal scale is 36 times the first focal length divided by the sensor width; for example, a
    // focal length of 4.0 on a sensor 6.0 wide gives 36 * 4.0 / 6.0 = 24.0.
    previewConfig.focalScale =
        ((7.2F * 5.0F) * config2[0] / size.getWidth());
    this.previewConfig = previewConfig;
  }

  /**
   * Returns 2 * atan(36 / (2 * focalScale)) in degrees; a focal scale of 36 gives 2 * atan(0.5),
   * about 53.13 degrees.
   */
  public final double getHorizontalFov() {
    double bound1 =
        Math.atan(36.0F / (previewConfig.focalScale + previewConfig.focalScale));
    double halfFov = bound1 + bound1;
    return Math.toDegrees((double) halfFov);
  }

  /**
   * Scales the horizontal angle by preview height over width in float arithmetic; 53.13 degrees
   * with a 1920 by 1080 preview gives about 29.9.
   */
  public final double getScaledFov() {
    double horizontalFov = getHorizontalFov();
    PreviewConfig config = this.previewConfig;
    return ((float) horizontalFov
        * config.height / config.width);
  }
}
