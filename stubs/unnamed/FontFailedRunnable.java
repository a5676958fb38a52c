// Stand-in for the host's task that tells a font callback the font failed to load.
package unnamed;

final class FontFailedRunnable implements Runnable {

    private final TypefaceCallback callback;

    FontFailedRunnable(TypefaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailed();
    }
}
