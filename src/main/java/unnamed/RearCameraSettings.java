/*
 * Fixed settings for slow-motion capture on the back camera. It prefers BACK, records audio and
 * location, reports slow motion and allows publishing. Only stabilization and the enabled state
 * consult the capabilities, on every call, so they follow capability changes while the other
 * answers never change.
 */
package unnamed;

public final class RearCameraSettings implements CameraSettings
{
    private final Capabilities cameraFlags;

    public RearCameraSettings(Capabilities cameraFlags)
    {
        this.cameraFlags = cameraFlags;
    }

    @Override
    public final boolean isFrontFacing()
    {
        return false;
    }

    @Override
    public final CaptureMode2 getCaptureMode()
    {
        return CaptureMode2.SLOW_MOTION;
    }

    @Override
    public final boolean isAudioRecorded()
    {
        return true;
    }

    @Override
    public final Maybe getPreferredFacing()
    {
        return Maybe.of(CameraFacing.BACK);
    }

    @Override
    public final boolean isStabilizationAllowed()
    {
        // Stabilization is allowed exactly when the capabilities report STABILIZATION_SUPPORTED.
        return cameraFlags.isSupported(CapabilityKeys.STABILIZATION_SUPPORTED);
    }

    @Override
    public final boolean isLocationIncluded()
    {
        return true;
    }

    @Override
    public final boolean isSlowMotion()
    {
        return true;
    }

    @Override
    public final boolean isPublishAllowed()
    {
        return true;
    }

    @Override
    public final boolean isFlagEnabled()
    {
        Capabilities cameraFlags = this.cameraFlags;
        Logger2 enabledKey = FlagKeys.ENABLED_KEY;
        return cameraFlags.isEnabled();
    }

    @Override
    public final boolean isIntentCapture()
    {
        return false;
    }
}
