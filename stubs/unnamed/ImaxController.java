// Stand-in for the host's IMAX mode controller: whether IMAX is active and the mode it switches.
package unnamed;

import android.content.res.Resources;

public class ImaxController {
    public final Resources resources;
    public final ModeController modeController;
    public volatile boolean imaxActive;

    public ImaxController(Resources resources, ModeController modeController) {
        this.resources = resources;
        this.modeController = modeController;
    }
}
