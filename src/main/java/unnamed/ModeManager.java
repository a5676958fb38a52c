/*
 * Forwards capture mode switch requests for nine supported modes to a controller that is held only
 * through a weak reference. switchToMode returns false, without switching, when no controller was
 * set or the controller has been garbage collected. The reference is set and read under this
 * object's monitor, while the controller itself is called outside it.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public final class ModeManager implements ModeController, ModeSwitchListener {
    private static final String tag = Logger3.createTag("ModeManager");
    /**
     * EnumSet.of takes the first mode separately, and the array holds the other eight.
     */
    private static final EnumSet supportedModes = EnumSet.of(CaptureMode2.IMAX, new CaptureMode2[] {CaptureMode2.LENS, CaptureMode2.LONG_EXPOSURE, CaptureMode2.PORTRAIT, CaptureMode2.REWIND, CaptureMode2.MOTION_BLUR, CaptureMode2.SLOW_MOTION, CaptureMode2.TIME_LAPSE, CaptureMode2.VIDEO});
    /**
     * The reference starts empty, so switches return false until setModeSwitchController is
     * called.
     */
    private WeakReference controllerRef = new WeakReference<>(null);

    @Override
    public final void setModeSwitchController(ModeSwitchController controller) {
        String tagName = tag;
        String eventText = String.valueOf(controller);

        StringBuilder strBuilder = new StringBuilder(24 + eventText.length());
        strBuilder.append("setModeSwitchController ").append(eventText).toString();

        Logger3.log(tagName);

        synchronized (this) {
             controllerRef = new WeakReference<>(controller);
        }
    }

    @Override
    public final boolean switchToMode(CaptureMode2 capture) {
        // Unsupported modes fail this check before any controller lookup.
        Preconditions.checkArgument(supportedModes.contains(capture), "switchToMode %s is not supported; see JavaDoc comments");

        ModeSwitchController controller;
        synchronized (this) {
            // Only the read is synchronized, so the controller's switchTo runs without holding
            // this monitor.
            controller = (ModeSwitchController) controllerRef.get();
        }

        if (controller != null) {
            String tagName = tag;
            String eventText = String.valueOf(capture);

            StringBuilder strBuilder = new StringBuilder(26 + eventText.length());
            strBuilder.append("switchToMode switching to ").append(eventText).toString();

            Logger3.log(tagName);

            // The result is whatever the controller reports for the switch.
            return controller.switchTo(capture);
        } else {
            String tagName = tag;
            String eventText = String.valueOf(capture);

            StringBuilder strBuilder = new StringBuilder(62 + eventText.length());
            strBuilder.append("switchToMode has no ModeSwitchController, so NOT switching to ").append(eventText).toString();

            Logger3.log(tagName, strBuilder.toString());

            return false;
        }
    }
}
