/*
 * Turns shutter button events into capture triggers, choosing when to fire from shutterSettings.
 * With recordOnClick set, listeners are notified on click; otherwise they are notified as soon as
 * the button goes down.
 */
package unnamed;

import java.util.List;

final class ShutterListener extends ShutterButtonAdapter {
    final RecordingController controller;

    public ShutterListener(RecordingController recordingController) {
        this.controller = recordingController;
    }

    @Override
    public final void onShutterButtonClick() {
        RecordingController recordingController = this.controller;
        String tag = RecordingController.TAG;
        if (recordingController.shutterSettings.recordOnClick()) {
            List list = this.controller.listeners;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((CaptureListener) list.get(i)).onShutterTriggered();
            }
        }
    }

    @Override
    public final void onShutterButtonDown() {
        RecordingController recordingController = this.controller;
        String tag = RecordingController.TAG;
        // The negated check makes this handler and onShutterButtonClick exclusive, so under a
        // fixed setting one press triggers the listeners once, not twice.
        if (!recordingController.shutterSettings.recordOnClick()) {
            List list = this.controller.listeners;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((CaptureListener) list.get(i)).onShutterTriggered();
            }
        }
    }
}
