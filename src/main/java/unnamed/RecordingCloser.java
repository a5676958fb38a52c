/*
 * On close, removes the listener stored in the controller's registeredListener from the
 * controller's listener registry.
 */
package unnamed;

final class RecordingCloser implements Component {
    private final RecordingController controller;

    public RecordingCloser(RecordingController recordingController) {
        this.controller = recordingController;
    }

    @Override
    public final void close() {
        RecordingController recordingController = this.controller;
        recordingController.listenerRegistry.unregister(recordingController.registeredListener);
    }
}
