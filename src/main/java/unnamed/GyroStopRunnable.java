package unnamed;

/**
 * Shutdown task that unregisters the gyro capture state from the registry inside a trace section.
 * Both providers are resolved when run, not at construction.
 */
final class GyroStopRunnable implements ShutdownTask {
    private final Tracer tracer;
    private final Provider2 gyroManagerProvider;
    private final Provider2 gyroListenerProvider;

    public GyroStopRunnable(final Tracer tracer, final Provider2 gyroManagerProvider, final Provider2 gyroListenerProvider) {
        this.tracer = tracer;
        this.gyroManagerProvider = gyroManagerProvider;
        this.gyroListenerProvider = gyroListenerProvider;
    }

    @Override
    public final void run() {
        final Tracer exposureController = this.tracer;
        final Provider2 gyroManagerProvider = this.gyroManagerProvider;
        final Provider2 gyroListenerProvider = this.gyroListenerProvider;
        exposureController.begin("MICRO_GyroModule#stopGyroCapture");
        ((Registry)gyroManagerProvider.get()).unregister((GyroCaptureState)gyroListenerProvider.get());
        exposureController.end();
    }
}
