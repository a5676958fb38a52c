/*
 * Builds a new horizon sensor controller on each call from seven providers, passed in the
 * constructor's order: camera controller, sensor manager, HUD presenter, optional sample store,
 * mode flag, capabilities and executor. The sensor manager provider is cast to its concrete
 * factory type to get a typed instance. Capabilities are consulted only in the controller's
 * constructor, so whether a controller uses the sample store is fixed per instance.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class HorizonSensorControllerProvider implements Factory {
    private final Provider2 controllerProvider;
    private final Provider2 sensorManagerProvider;
    private final Provider2 presenterProvider;
    private final Provider2 sampleStoreProvider;
    private final Provider2 modeFlagProvider;
    private final Provider2 capabilitiesProvider;
    private final Provider2 executorProvider;

    public HorizonSensorControllerProvider(Provider2 controllerProvider, Provider2 sensorManagerProvider, Provider2 presenterProvider, Provider2 sampleStoreProvider, Provider2 modeFlagProvider, Provider2 capabilitiesProvider, Provider2 executorProvider) {
        this.controllerProvider = controllerProvider;
        this.sensorManagerProvider = sensorManagerProvider;
        this.presenterProvider = presenterProvider;
        this.sampleStoreProvider = sampleStoreProvider;
        this.modeFlagProvider = modeFlagProvider;
        this.capabilitiesProvider = capabilitiesProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new HorizonSensorController((CameraController) this.controllerProvider.get(), ((SensorManagerFactory) this.sensorManagerProvider).get(), (CoachHudPresenter) this.presenterProvider.get(), (Maybe) this.sampleStoreProvider.get(), (BooleanFlag) this.modeFlagProvider.get(), (Capabilities) this.capabilitiesProvider.get(), (Executor) this.executorProvider.get());
    }
}
