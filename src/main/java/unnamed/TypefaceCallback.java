/*
 * Base class for font loading results, whose subclasses implement the two callbacks. Each notify
 * method posts a runnable holding this callback, plus the typeface on success, to a new Handler on
 * the main looper. Delivery therefore happens later on the main thread, not on the caller's.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/** Callback for font loading whose results are posted to the main thread. */
public abstract class TypefaceCallback {
    public TypefaceCallback() {
    }

    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFailed();

    public final void notifyFailedAsync(final int reason) {
        (new Handler(Looper.getMainLooper())).post(new FontFailedRunnable(this));
    }

    public final void notifyRetrievedAsync(final Typeface typeface) {
        (new Handler(Looper.getMainLooper())).post(new FontLoadedRunnable(this, typeface));
    }
}
