/*
 * Builds a new VideoController on each get from three CameraSettings variants (default, rear
 * slow-motion and intent-driven) plus the video options. Every provider result is cast to its
 * concrete class, so a provider returning another CameraSettings implementation throws
 * ClassCastException.
 */
package unnamed;

public final class VideoControllerFactory implements InstanceFactory
{
    private final Provider2 defaultSettingsProvider;
    private final Provider2 rearSettingsProvider;
    private final Provider2 intentSettingsProvider;
    private final Provider2 videoOptionsProvider;

    public VideoControllerFactory(Provider2 defaultSettingsProvider,
                                  Provider2 rearSettingsProvider,
                                  Provider2 intentSettingsProvider,
                                  Provider2 videoOptionsProvider)
    {
        this.defaultSettingsProvider = defaultSettingsProvider;
        this.rearSettingsProvider = rearSettingsProvider;
        this.intentSettingsProvider = intentSettingsProvider;
        this.videoOptionsProvider = videoOptionsProvider;
    }

    @Override
    public final Object get()
    {
        // The local reuses the field's name, so this.defaultSettingsProvider is needed to reach
        // the provider field.
        DefaultCameraSettings defaultSettingsProvider = (DefaultCameraSettings)this.defaultSettingsProvider.get();
        RearCameraSettings rearSettings = (RearCameraSettings)rearSettingsProvider.get();
        IntentCameraSettings intentSettings = (IntentCameraSettings)intentSettingsProvider.get();
        VideoOptions videoOptions = (VideoOptions)videoOptionsProvider.get();
        return new VideoController(defaultSettingsProvider, rearSettings, intentSettings, videoOptions);
    }
}
