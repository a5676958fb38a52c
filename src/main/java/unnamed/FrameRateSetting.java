/*
 * A frame-rate setting backed by a preference store, where a capability flag takes precedence.
 * Flag 30 gives FPS_30, 60 gives FPS_60 and 0 gives FPS_AUTO, while an absent flag or any other
 * number returns the stored value. Storage holds a StoredFrameRate, matched to FrameRate by
 * constant name.
 */
package unnamed;

public final class FrameRateSetting extends ConvertedPreference implements PreferenceObserver
{
    private final Capabilities cameraFlags;

    public FrameRateSetting(Capabilities cameraFlags, PreferenceStore preferenceStore)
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
        return StoredFrameRate.fromName(((FrameRate)value).name());
    }

    @Override
    protected final Object fromStoredValue(Object value)
    {
        return FrameRate.fromName(((StoredFrameRate)value).name());
    }
}
