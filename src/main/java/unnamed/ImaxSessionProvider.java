/*
 * Builds a new ImaxController on each get call from application resources and the mode controller.
 * The resources entry is cast to ApplicationResourcesFactory and asked directly, so it must hold
 * that type or the cast throws.
 */
package unnamed;

import android.content.res.Resources;

public final class ImaxSessionProvider
    extends Object
    implements Factory {
  private final Provider2 resourcesFactory;
  private final Provider2 modeControllerProvider;
  
  public ImaxSessionProvider(Provider2 resourcesFactory, Provider2 modeControllerProvider) {
    this.resourcesFactory = resourcesFactory;
    this.modeControllerProvider = modeControllerProvider;
  }
  
  @Override
  public final Object get() {
    Resources resources = ((ApplicationResourcesFactory) resourcesFactory).get();
    ModeController modeController = ((ModeController) modeControllerProvider.get());
    Object controller = new ImaxController(resources, modeController);
    return controller;
  }
}
