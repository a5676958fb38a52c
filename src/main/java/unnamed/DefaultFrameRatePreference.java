/*
 * A frame-rate preference that starts at FrameRate.FPS_30. Its observer callback casts each new
 * value to FrameRate, so a value of another type throws.
 */
package unnamed;

public final class DefaultFrameRatePreference extends DefaultPreference implements PreferenceObserver
{
    public DefaultFrameRatePreference()
    {
        super(FrameRate.FPS_30);
    }

    @Override
    public final void onValueChanged(Object newValue)
    {
        FrameRate newFrameRate = (FrameRate) newValue;
    }
}
