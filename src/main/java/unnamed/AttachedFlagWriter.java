package unnamed;

import android.content.Context;

/**
 * Records that LensView has been attached to at least once.
 * Intended to run in the background.
 */
final class AttachedFlagWriter implements Runnable {
    private final Context context;

    public AttachedFlagWriter(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context applicationContext = this.context;
        // apply() writes asynchronously. This class only sets the flag to true and never clears
        // it.
        DynamicLensViewClientImpl.getPreferences(applicationContext).edit().putBoolean("has_attached_lensview", true).apply();
    }
}
