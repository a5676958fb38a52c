/*
 * Gyro startup step, run inside a trace section. It completes the sink future with the gyro
 * status's readiness, registers that status's onEvent as a listener, and starts the optional
 * encoder control when one is present.
 */
package unnamed;

final class GyroStartupRunnable implements Runnable {
    private final Tracer tracer;
    private final Provider2 gyroSinkProvider;
    private final Provider2 gyroProvider;
    private final Registry listenerRegistrar;
    private final Maybe startupCallback;

    public GyroStartupRunnable(final Tracer tracer, final Provider2 gyroSinkProvider, final Provider2 gyroProvider, final Registry listenerRegistrar, final Maybe startupCallback) {
        this.tracer = tracer;
        this.gyroSinkProvider = gyroSinkProvider;
        this.gyroProvider = gyroProvider;
        this.listenerRegistrar = listenerRegistrar;
        this.startupCallback = startupCallback;
    }

    @Override
    public final void run() {
        final Tracer exposureController = this.tracer;
        final Provider2 gyroSinkProvider = this.gyroSinkProvider;
        final Provider2 gyroProvider = this.gyroProvider;
        final Registry listenerRegistrar = this.listenerRegistrar;
        final Maybe startupCallback = this.startupCallback;
        exposureController.begin("MICRO_GyroModule#runGyroStartupTask");
        ((SettableFuture)gyroSinkProvider.get()).set(((GyroStatus)gyroProvider.get()).isReady());
        // The gyro provider is resolved a second time. The method reference binds onEvent to the
        // instance returned by that get when register is called.
        listenerRegistrar.register(((GyroStatus)gyroProvider.get())::onEvent);
        // An empty Maybe skips the start. A present one must hold an EncoderControl.
        if (startupCallback.isPresent()) {
            ((EncoderControl)startupCallback.value()).start();
        }
        exposureController.end();
    }
}
