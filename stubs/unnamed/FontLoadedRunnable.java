// Stand-in for the host's task that hands a loaded font to its callback.
package unnamed;

import android.graphics.Typeface;

final class FontLoadedRunnable implements Runnable {

    private final TypefaceCallback callback;
    private final Typeface typeface;

    FontLoadedRunnable(TypefaceCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
