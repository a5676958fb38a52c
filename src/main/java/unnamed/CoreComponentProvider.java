/*
 * Builds a CoreComponent from thirty injected providers, each call to get assembling a new
 * instance. The constructor only stores the providers, and all lookups happen inside get. Java
 * evaluates the arguments left to right, so the providers' get methods run in the order listed
 * there. Each result is cast to the type of the matching CoreComponent parameter, so a provider
 * that returns the wrong type fails with a ClassCastException when get runs. The arguments are
 * matched by position, so any reordering here must follow CoreComponent's parameter list.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class CoreComponentProvider implements Factory {
   /**
    * The provider itself, not its result, is cast to ActivityContextFactory so that its typed get
    * can be called. A provider of any other class fails at that cast.
    */
   private final Provider2 contextProvider;
   private final Provider2 cameraFacadeProvider;
   /**
    * This is the only provider passed through without being resolved, so CoreComponent receives
    * the provider object and is responsible for calling it.
    */
   private final Provider2 lazyProvider;
   private final Provider2 shutterButtonControllerProvider;
   private final Provider2 imaxModeCallbackProvider;
   private final Provider2 motionSourceProvider;
   private final Provider2 activityLifecycleProvider;
   private final Provider2 schedulerProvider;
   private final Provider2 cameraStatusListenerProvider;
   private final Provider2 imaxRendererProvider;
   private final Provider2 capabilitiesProvider;
   private final Provider2 booleanFlagProvider;
   private final Provider2 orientationTrackerProvider;
   private final Provider2 cameraSpecsProvider;
   /**
    * Its result is passed to CoreComponent as a CameraState.
    */
   private final Provider2 imaxSessionStateProvider;
   private final Provider2 registryProvider;
   /**
    * Its result is passed to CoreComponent as a Tracer.
    */
   private final Provider2 exposureControllerProvider;
   /**
    * The provider object is cast to ActivityFactory and its typed get is called directly.
    */
   private final Provider2 activityProvider;
   private final Provider2 audioSetupProvider;
   private final Provider2 captureQueueProvider;
   private final Provider2 executorProvider;
   private final Provider2 storageSpaceProvider;
   /**
    * Its result is passed on as a raw Set, so the element type is not checked here.
    */
   private final Provider2 setProvider;
   private final Provider2 appStateProvider;
   private final Provider2 imaxStitcherProvider;
   private final Provider2 hapticFeedbackProvider;
   private final Provider2 imaxPreviewProvider;
   private final Provider2 cameraAvailabilityProvider;
   /**
    * The provider object is cast to ActivityResourcesFactory, as with the context and activity
    * providers.
    */
   private final Provider2 resourcesProvider;
   private final Provider2 mediaStoreWriterProvider;

   /**
    * Only stores the providers, and nothing is resolved until get is called.
    */
   public CoreComponentProvider(Provider2 contextProvider, Provider2 cameraFacadeProvider, Provider2 lazyProvider, Provider2 shutterButtonControllerProvider, Provider2 imaxModeCallbackProvider, Provider2 motionSourceProvider, Provider2 activityLifecycleProvider, Provider2 schedulerProvider, Provider2 cameraStatusListenerProvider, Provider2 imaxRendererProvider, Provider2 capabilitiesProvider, Provider2 booleanFlagProvider, Provider2 orientationTrackerProvider, Provider2 cameraSpecsProvider, Provider2 imaxSessionStateProvider, Provider2 registryProvider, Provider2 exposureControllerProvider, Provider2 activityProvider, Provider2 audioSetupProvider, Provider2 captureQueueProvider, Provider2 executorProvider, Provider2 storageSpaceProvider, Provider2 setProvider, Provider2 appStateProvider, Provider2 imaxStitcherProvider, Provider2 hapticFeedbackProvider, Provider2 imaxPreviewProvider, Provider2 cameraAvailabilityProvider, Provider2 resourcesProvider, Provider2 mediaStoreWriterProvider) {
      this.contextProvider = contextProvider;
      this.cameraFacadeProvider = cameraFacadeProvider;
      this.lazyProvider = lazyProvider;
      this.shutterButtonControllerProvider = shutterButtonControllerProvider;
      this.imaxModeCallbackProvider = imaxModeCallbackProvider;
      this.motionSourceProvider = motionSourceProvider;
      this.activityLifecycleProvider = activityLifecycleProvider;
      this.schedulerProvider = schedulerProvider;
      this.cameraStatusListenerProvider = cameraStatusListenerProvider;
      this.imaxRendererProvider = imaxRendererProvider;
      this.capabilitiesProvider = capabilitiesProvider;
      this.booleanFlagProvider = booleanFlagProvider;
      this.orientationTrackerProvider = orientationTrackerProvider;
      this.cameraSpecsProvider = cameraSpecsProvider;
      this.imaxSessionStateProvider = imaxSessionStateProvider;
      this.registryProvider = registryProvider;
      this.exposureControllerProvider = exposureControllerProvider;
      this.activityProvider = activityProvider;
      this.audioSetupProvider = audioSetupProvider;
      this.captureQueueProvider = captureQueueProvider;
      this.executorProvider = executorProvider;
      this.storageSpaceProvider = storageSpaceProvider;
      this.setProvider = setProvider;
      this.appStateProvider = appStateProvider;
      this.imaxStitcherProvider = imaxStitcherProvider;
      this.hapticFeedbackProvider = hapticFeedbackProvider;
      this.imaxPreviewProvider = imaxPreviewProvider;
      this.cameraAvailabilityProvider = cameraAvailabilityProvider;
      this.resourcesProvider = resourcesProvider;
      this.mediaStoreWriterProvider = mediaStoreWriterProvider;
   }

   /**
    * Returns a new CoreComponent on every call, resolving each provider again each time rather
    * than caching a built instance.
    */
   @Override
   public final Object get() {
      return new CoreComponent(((ActivityContextFactory)this.contextProvider).get(),
              (CameraFacade)this.cameraFacadeProvider.get(),
              this.lazyProvider,
              (ShutterController)this.shutterButtonControllerProvider.get(),
              (ImaxModeCallback)this.imaxModeCallbackProvider.get(),
              (MotionSource)this.motionSourceProvider.get(),
              (ActivityLifecycle)this.activityLifecycleProvider.get(),
              (Scheduler)this.schedulerProvider.get(),
              (CameraStatusListener)this.cameraStatusListenerProvider.get(),
              (ImaxRenderer)this.imaxRendererProvider.get(),
              (Capabilities)this.capabilitiesProvider.get(),
              (BooleanFlag)this.booleanFlagProvider.get(),
              (OrientationTracker)this.orientationTrackerProvider.get(),
              (CameraSpecs)this.cameraSpecsProvider.get(),
              (CameraState)this.imaxSessionStateProvider.get(),
              (Registry)this.registryProvider.get(),
              (Tracer)this.exposureControllerProvider.get(),
              ((ActivityFactory)this.activityProvider).get(),
              (AudioSetup)this.audioSetupProvider.get(),
              (CaptureQueue)this.captureQueueProvider.get(),
              (ScheduledExecutorService)this.executorProvider.get(),
              (StorageSpace)this.storageSpaceProvider.get(),
              (Set)this.setProvider.get(),
              (AppStateProvider)this.appStateProvider.get(),
              (ImaxStitcher)this.imaxStitcherProvider.get(),
              (HapticFeedback)this.hapticFeedbackProvider.get(),
              (PreviewPipeline)this.imaxPreviewProvider.get(),
              (CameraAvailability)this.cameraAvailabilityProvider.get(),
              ((ActivityResourcesFactory)this.resourcesProvider).get(),
              (MediaStoreWriter)this.mediaStoreWriterProvider.get());
   }
}
