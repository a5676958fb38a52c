/*
 * Builds a new PreviewLayoutHelper on every get call from six injected suppliers, one for each
 * constructor argument in the same order.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.camera.bottombar.RoundedThumbnailView;

public final class PreviewLayoutHelperProvider implements plx {
  private final pmr activityContextProvider;
  private final pmr cameraSettingsProvider;
  private final pmr reviewControllerProvider;
  private final pmr thumbnailProvider;
  private final pmr displayHelperProvider;
  private final pmr featureFlagsProvider;

  public PreviewLayoutHelperProvider(
      pmr activityContextProvider,
      pmr cameraSettingsProvider,
      pmr reviewControllerProvider,
      pmr thumbnailProvider,
      pmr displayHelperProvider,
      pmr featureFlagsProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cameraSettingsProvider = cameraSettingsProvider;
    this.reviewControllerProvider = reviewControllerProvider;
    this.thumbnailProvider = thumbnailProvider;
    this.displayHelperProvider = displayHelperProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public final Object get() {
    // The context and thumbnail suppliers are cast to their concrete factory types and asked
    // directly, while the other four are read through get and their results cast; a supplier or
    // value of another type throws ClassCastException.
    Context provide = ((ActivityContextFactory) activityContextProvider).get();
    AppStateProvider appStateProvider = (AppStateProvider) cameraSettingsProvider.get();
    ReviewTooltipController reviewController =
        (ReviewTooltipController) reviewControllerProvider.get();
    RoundedThumbnailView thumbnailView = ((RoundedThumbnailViewFactory) thumbnailProvider).get();
    DisplayHelper displayHelper = (DisplayHelper) displayHelperProvider.get();
    Capabilities capabilities = (Capabilities) featureFlagsProvider.get();

    // Nothing is cached, so each call yields a separate helper with its own guideline height
    // cache.
    return new PreviewLayoutHelper(
        provide,
        appStateProvider,
        reviewController,
        thumbnailView,
        displayHelper,
        capabilities);
  }
}
