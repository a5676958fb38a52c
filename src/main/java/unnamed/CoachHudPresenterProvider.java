/*
 * Builds a new coach HUD presenter on every call, taking the camera controller from one provider
 * and the module host from the other.
 */
package unnamed;

public final class CoachHudPresenterProvider implements Factory {
    private final Provider2 controllerProvider;
    private final Provider2 hostProvider;

    public CoachHudPresenterProvider(Provider2 controllerProvider, Provider2 hostProvider) {
        this.controllerProvider = controllerProvider;
        this.hostProvider = hostProvider;
    }

    @Override
    public final Object get() {
        return new CoachHudPresenter((CameraController) this.controllerProvider.get(), ((ModuleFactory) this.hostProvider).get());
    }
}
