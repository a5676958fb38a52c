/*
 * Camera settings for a capture started by an intent: video-intent mode with audio, stabilization
 * allowed, no slow motion and no publishing. Only two answers depend on the intent, which is read
 * fresh from the IntentSource on each call: the preferred facing, and whether location goes into
 * EXIF. A missing intent makes both fall back, to no preferred facing and to no location.
 */
package unnamed;

import android.content.Intent;

public final class IntentCameraSettings implements CameraSettings
{
    private final IntentSource intentSource;
    private final Capabilities cameraFlags;

    public IntentCameraSettings(IntentSource intentSource, Capabilities cameraFlags)
    {
        this.intentSource = intentSource;
        this.cameraFlags = cameraFlags;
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
        return true;
    }

    @Override
    public final boolean isFrontFacing()
    {
        return false;
    }

    @Override
    public final CaptureMode2 getCaptureMode()
    {
        return CaptureMode2.VIDEO_INTENT;
    }

    @Override
    public final boolean isAudioRecorded()
    {
        return true;
    }

    @Override
    public final Maybe getPreferredFacing()
    {
        // Only a front-facing request yields a value. An intent asking for the back camera, or
        // with no facing extra, gives Absent and leaves the choice to the caller.
        Intent intent = intentSource.getIntent();
        if(intent != null)
        {
            Intent intent1 = intent;
            Preconditions.checkNotNull(intent1);
            if(IntentExtras.hasCameraFacing(intent1))
            {
                Intent intent2 = intent1;
                Preconditions.checkNotNull(intent2);
                if(IntentExtras.isFrontFacing(intent2))
                    return Maybe.of(CameraFacing.FRONT);
            }
            return Absent.INSTANCE;
        } else
        {
            return Absent.INSTANCE;
        }
    }

    @Override
    public final boolean isStabilizationAllowed()
    {
        return true;
    }

    @Override
    public final boolean isLocationIncluded()
    {
        Intent intent = intentSource.getIntent();
        boolean location = false;
        if(intent != null)
            location = intent.getBooleanExtra("include_location_in_exif", false);
        return location;       
    }

    @Override
    public final boolean isSlowMotion()
    {
        return false;
    }

    @Override
    public final boolean isPublishAllowed()
    {
        return false;
    }
}
