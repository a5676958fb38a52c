/*
 * Maps hardware button changes to RecordingController actions. Up and down step the adjuster,
 * center calls handleCenterButton, and a shutter release notifies each capture listener. Left,
 * right, back and release-all are ignored.
 */
package unnamed;

import java.util.List;

final class RecordingStateListener implements ButtonStateListener {
    final RecordingController controller;

    public RecordingStateListener(RecordingController recordingController) {
        this.controller = recordingController;
    }

    @Override
    public final void onButtonsReleased() {
    }

    @Override
    public final void onUpButtonChanged(boolean z) {
        // The step happens only on the press (true), so one press and release moves the adjuster
        // once.
        if (z) {
            this.controller.adjuster.stepUp();
        }
    }

    @Override
    public final void onDownButtonChanged(boolean z) {
        if (z) {
            this.controller.adjuster.stepDown();
        }
    }

    @Override
    public final void onCenterButtonChanged(boolean z) {
        if (z) {
            this.controller.handleCenterButton();
        }
    }

    @Override
    public final void onLeftButtonChanged(boolean z) {
    }

    @Override
    public final void onRightButtonChanged(boolean z) {
    }

    @Override
    public final void onBackButtonChanged(boolean z) {
    }

    // Releasing the shutter button triggers the capture listeners.
    @Override
    public final void onShutterButtonChanged(boolean z) {
        if (!z) {
            // The size is read once, so listeners added during notification are not called in this
            // pass.
            List list = this.controller.listeners;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((CaptureListener) list.get(i)).onShutterTriggered();
            }
        }
    }
}
