// Stand-in for the host's reading of the camera-facing extras of a capture intent.
package unnamed;

import android.content.Intent;

public final class IntentExtras {

    public static final String CAMERA_FACING = "android.intent.extras.CAMERA_FACING";
    public static final String USE_FRONT_CAMERA = "android.intent.extra.USE_FRONT_CAMERA";

    private IntentExtras() {}

    public static boolean hasCameraFacing(Intent intent) {
        return intent.hasExtra(CAMERA_FACING) || intent.hasExtra(USE_FRONT_CAMERA);
    }

    public static boolean isFrontFacing(Intent intent) {
        return intent.getIntExtra(CAMERA_FACING, -1) == 1 || intent.getBooleanExtra(USE_FRONT_CAMERA, false);
    }
}
