/*
 * Picks the video resolution for a camera facing and reads two boolean capability flags.
 * getResolution first looks for an integer override under a key chosen by facing, and maps a
 * present value by its line count to a VideoResolution; any other number throws. With no override,
 * front cameras get 1080p, and back cameras get 2160p only when the device config reports 4K
 * support.
 */
package unnamed;

public final class CameraResolutionSelector
{
    public final DeviceConfig deviceConfig;
    public final RawProfile resolutionFlags;
    public final Capabilities cameraFlags;

    public CameraResolutionSelector(DeviceConfig deviceConfig,
                                    RawProfile resolutionFlags,
                                    Capabilities cameraFlags)
    {
        this.deviceConfig = deviceConfig;
        this.resolutionFlags = resolutionFlags;
        this.cameraFlags = cameraFlags;
    }

    public final VideoResolution getResolution(CameraFacing cameraFacing)
    {
        Logger2 flag;
        if(cameraFacing == CameraFacing.FRONT)
            flag = CapabilityKeys.FRONT_RESOLUTION;
        else
            flag = CapabilityKeys.BACK_RESOLUTION;

        // A null Maybe is handled like an absent one: both fall through to the per-facing defaults
        // below.
        Maybe<Integer> value = cameraFlags.getValue(flag);
        if(value != null && value.isPresent())
        {   
            VideoResolution resolution;
            // The override is a vertical line count. For example, 720 selects RES_720P, while 360
            // reaches the default branch and throws.
            switch (value.get())
            {
                case 144:
                    resolution = VideoResolution.RES_QCIF;
                    break;
                case 240:
                    resolution = VideoResolution.RES_QVGA;
                    break;
                case 288:
                    resolution = VideoResolution.RES_CIF;
                    break;
                case 480:
                    resolution = VideoResolution.RES_480P;
                    break;
                case 720:
                    resolution = VideoResolution.RES_720P;
                    break;
                case 1080:
                    resolution = VideoResolution.RES_1080P;
                    break;
                case 2160:
                    resolution = VideoResolution.RES_2160P;
                    break;
                default:
                    String valueText = String.valueOf(value.get());
                    String flagName = flag.adbFlag;
                    // The capacity is the 35 fixed characters ("Value " 6, " for ADB flag " 14, "
                    // not supported." 15) plus both inserted texts. The message names both the
                    // rejected value and the flag's adbFlag.
                    throw new IllegalArgumentException(new StringBuilder(35 + String.valueOf(valueText).length() + String.valueOf(flagName).length()).append("Value ").append(valueText).append(" for ADB flag ").append(flagName).append(" not supported.").toString());
            }

            return resolution;
        }

        if(cameraFacing == CameraFacing.FRONT)
            return VideoResolution.RES_1080P;

        // The config must hold a non-null Boolean under SUPPORTS_4K: the cast requires a Boolean,
        // and unboxing on the next line needs a non-null value.
        Boolean supports4K = (Boolean)deviceConfig.get(DeviceKey.SUPPORTS_4K);
        return supports4K.booleanValue() ? VideoResolution.RES_2160P : VideoResolution.RES_1080P;
    }

    public final boolean isStabilizationEnabled()
    {
        // Boolean.parseBoolean is true only for "true", ignoring case, so a null or other string
        // reads as false.
        return Boolean.parseBoolean(cameraFlags.getString(CapabilityKeys.STABILIZATION_ENABLED));
    }

    public final boolean isHighQualityEnabled()
    {
        // Enabled when the string flag parses as true or HIGH_QUALITY_DEFAULT is set. A true
        // string short-circuits the second lookup.
        return Boolean.parseBoolean(cameraFlags.getString(CapabilityKeys.HIGH_QUALITY_ENABLED)) ||
               cameraFlags.getBoolean(CapabilityKeys.HIGH_QUALITY_DEFAULT);
    }
}
