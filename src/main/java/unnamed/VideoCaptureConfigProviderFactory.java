/*
 * Dependency factory that creates a new VideoCaptureConfigProvider on each get call from five
 * providers. Each instance it returns has its own lock and its own config cache.
 */
package unnamed;

public final class VideoCaptureConfigProviderFactory implements InstanceFactory {
   private final Provider2 cameraProvider;
   private final Provider2 defaultsProvider;
   private final Provider2 profileProvider;
   private final Provider2 eventBusProvider;
   private final Provider2 featureFlagsProvider;

   public VideoCaptureConfigProviderFactory(Provider2 cameraProvider, Provider2 defaultsProvider, Provider2 profileProvider, Provider2 eventBusProvider, Provider2 featureFlagsProvider) {
      this.cameraProvider = cameraProvider;
      this.defaultsProvider = defaultsProvider;
      this.profileProvider = profileProvider;
      this.eventBusProvider = eventBusProvider;
      this.featureFlagsProvider = featureFlagsProvider;
   }

   @Override
   public final Object get() {
      // Three providers are cast to concrete factory types before get is called, so any other
      // Provider2 implementation passed for them throws ClassCastException here. The event bus and
      // feature-flag providers are used through Provider2 itself.
      return new VideoCaptureConfigProvider((CamcorderCharacteristicsProvider)((CamcorderCharacteristicsProviderFactory)this.cameraProvider).get(), (CameraResolutionSelector)((CameraResolutionSelectorFactory)this.defaultsProvider).get(), (EncoderProfileProvider)((EncoderProfileProviderFactory)this.profileProvider).get(), (Lifetimes)this.eventBusProvider.get(), (Capabilities)this.featureFlagsProvider.get());
   }
}
