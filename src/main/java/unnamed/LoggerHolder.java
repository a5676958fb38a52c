/*
 * Global Capabilities instance that CameraUtils.logDebug checks; while it is null, debug logging
 * does nothing.
 */
package unnamed;

public final class LoggerHolder {
    public static Capabilities logger = null;
}
