/*
 * Attached by StartupDataCache.addFailureLogger: success is ignored, and a failure logs a warning
 * with its cause and with the description filling "Failed to %s", for example "Failed to write
 * cache file".
 */
package unnamed;

// Logs the failure of a cache file operation.
final class LogFailureCallback implements FutureCallback {
    final String description;

    public LogFailureCallback(String description) {
        this.description = description;
    }

    @Override
    public void onSuccess(Object result) {}

    @Override
    public void onFailure(Throwable e) {
        StartupDataCache.logger.atWarning()
                .withCause(e)
                .withLogSite("com/google/android/libraries/lens/view/dynamic/client/StartupDataCache$1",
                        "onFailure", 93, "StartupDataCache.java")
                .log("Failed to %s", description);
    }
}
