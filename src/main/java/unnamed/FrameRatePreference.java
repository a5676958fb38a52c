/*
 * A stored frame-rate preference that a capability flag can override. getValue returns FPS_30,
 * FPS_60 or FPS_AUTO for flag values 30, 60 or 0. When the flag is absent or holds any other
 * number, such as 24, it returns the stored value.
 */
package unnamed;

public final class FrameRatePreference extends ConvertedPreference implements PreferenceObserver
{
    private final Capabilities cameraFlags;

    public FrameRatePreference(Capabilities cameraFlags, PreferenceStore preferenceStore)
    {
        super(preferenceStore);
        this.cameraFlags = cameraFlags;
    }

    @Override
    public final Object getValue()
    {
        Maybe<Integer> flagMaybe = cameraFlags.getValue(CapabilityKeys.FRAME_RATE);
        return (!flagMaybe.isPresent() ? (FrameRate) super.getValue() : 
                (flagMaybe.get() == 30 ? FrameRate.FPS_30 : 
                 (flagMaybe.get() == 60 ? FrameRate.FPS_60 : 
                  (flagMaybe.get() == 0 ? FrameRate.FPS_AUTO : (FrameRate) super.getValue()))));
    }

    @Override
    protected final Object toStoredValue(Object value)
    {
        // Values cross the storage boundary by constant name in both directions, so FrameRate and
        // StoredFrameRate must declare matching names.
        return StoredFrameRate.fromName(((FrameRate)value).name());
    }

    @Override
    protected final Object fromStoredValue(Object value)
    {
        return FrameRate.fromName(((StoredFrameRate)value).name());
    }
}
