/*
 * Background task that forces the AGSA package's code to load into this process and then ends the
 * process. doInBackground returns true when the load succeeds, and false when it is skipped or
 * throws. onPostExecute then runs on the main thread and exits whatever that result was.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Async task that loads the host package's code to trigger pre-linking, then exits the process.
 */
public final class HostPrelinkTask extends AsyncTask {
    private final Context context;
    private final boolean attachedOnly;

    public HostPrelinkTask(Context context, boolean attachedOnly) {
        this.context = context.getApplicationContext();
        this.attachedOnly = attachedOnly;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        try {
            // With attachedOnly set, the load runs only if the has_attached_lensview preference is
            // true; it defaults to false when unset.
            if (attachedOnly && !DynamicLensViewClientImpl
                    .getPreferences(context)
                    .getBoolean("has_attached_lensview", false)) {
                // Skip the host prelink if LensView was not previously attached.
                return false;
            }
            // The returned class loader is not kept; only the effect of creating it matters here.
            context.createPackageContext(
                    "com.google.android.googlequicksearchbox",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY)
                    .getClassLoader();
            return true;
        } catch (Exception e) {
            Log.e("HostPrelinkReceiver", "Host pre-link failed", e);
            return false;
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        Boolean success = (Boolean) o;
        Boolean.TRUE.equals(success);
        // Exits with status 0 after every run, including skipped or failed ones.
        System.exit(0);
    }
}
