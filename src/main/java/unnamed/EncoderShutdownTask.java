/*
 * Encoder shutdown step. Inside a trace section it hides the session dispatcher, resets the
 * processing config, removes the per-camera resources from the shared attach registry under that
 * registry's lock, and releases their camera controller. After the trace ends, if leak detection
 * was turned on (StartupTasksProvider does this for HDR), it logs how many objects the tracker
 * holds and each one, but only when there are at least two.
 */
package unnamed;

import java.util.List;

final class EncoderShutdownTask implements ShutdownTask {
    private final Tracer tracer;
    private final Provider2 controllerProvider;
    private final Provider2 gyroProvider;
    private final Provider2 sharedStateProvider;
    private final Provider2 cameraProvider;

    public EncoderShutdownTask(final Tracer tracer, final Provider2 controllerProvider, final Provider2 gyroProvider, final Provider2 sharedStateProvider, final Provider2 cameraProvider) {
        this.tracer = tracer;
        this.controllerProvider = controllerProvider;
        this.gyroProvider = gyroProvider;
        this.sharedStateProvider = sharedStateProvider;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public final void run() {
        final Tracer exposureController = this.tracer;
        final Provider2 controllerProvider = this.controllerProvider;
        final Provider2 gyroProvider = this.gyroProvider;
        final Provider2 sharedStateProvider = this.sharedStateProvider;
        final Provider2 cameraProvider = this.cameraProvider;
        // Paired with end after the release; the steps between run in this fixed order.
        exposureController.begin("MICRO_EncoderModule#shutdown_controller");
        ((SessionStateDispatcher)controllerProvider.get()).setVisible(false);
        ((ProcessingConfig)gyroProvider.get()).reset();
        final AttachRegistry attachRegistry = (AttachRegistry)sharedStateProvider.get();
        final PerCameraResources perCameraResources = (PerCameraResources)cameraProvider.get();
        final Object lock = attachRegistry.lock;
        // The registry's lock guards the attached collection. A false result from remove means the
        // resources were not attached. That case is only logged, and the release below still runs.
        synchronized (lock) {
            if (!attachRegistry.attached.remove(perCameraResources)) {
                Logger3.log("MvAppController", "Detaching perOneCamera resources that were not attached");
            }
        }
        // Runs outside the lock and whether or not the remove succeeded.
        perCameraResources.camera.controller.release();
        exposureController.end();
        if (LeakDetector.enabled) {
            List optionList;
            if (LeakDetector.enabled) {
                // Taking a copy means the size check and the indexed reads below see the same
                // contents.
                optionList = OptionList.copyOf(LeakDetector.tracker);
            }
            else {
                optionList = OptionList.empty();
            }
            // A single tracked object goes unreported. With three, one summary line and then three
            // "Leaked obj" lines are logged.
            if (optionList.size() >= 2) {
                Logger3.log("MVEncModule", String.format("Possibly leaked %d objects.", optionList.size()));
                final int size = optionList.size();
                for (int i = 0; i < size; ++i) {
                    Logger3.log("MVEncModule", String.format("Leaked obj: %s", optionList.get(i)));
                }
            }
        }
    }
}
