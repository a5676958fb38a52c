// Stand-in for the host's helpers of capture intents: whether the camera was launched to capture
// a video, and marking such an intent as used.
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

public final class IntentUtils {

    public static final String CONSUMED = "unnamed.intent.consumed";

    private IntentUtils() {}

    public static boolean hasCaptureIntent(IntentSource source) {
        Intent intent = source.getIntent();
        return intent != null && MediaStore.ACTION_VIDEO_CAPTURE.equals(intent.getAction()) && !intent.getBooleanExtra(CONSUMED, false);
    }

    public static void consumeIntent(Intent intent) {
        intent.putExtra(CONSUMED, true);
    }
}
