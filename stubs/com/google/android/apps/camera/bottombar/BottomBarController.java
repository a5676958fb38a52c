// Stand-in for the host's bottom bar controller.
package com.google.android.apps.camera.bottombar;

public class BottomBarController {
    public void startImaxCapture(boolean landscape) {
    }

    public void stopImaxCapture() {
    }
}
