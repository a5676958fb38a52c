/*
 * Static camera helpers that convert between field of view, focal length and sensor extent,
 * compute the sensor diagonal and unwrap frame metadata values. They also route debug lines into
 * one lazily created shared LogBuffer, which DeflateTask later compresses and writes out. logDebug
 * does nothing until LoggerHolder.logger is set and reports logging enabled. logFailure attaches a
 * LogErrorHandler to a future.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.SizeF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

public final class CameraUtils {
    public static boolean enabled;
    private static LogBuffer logBuffer;

    private CameraUtils() {
    }

    public static double getSensorExtent(double fov, float focalLength) {
        // Extent is 2·f·tan(fov/2): fov π/2 with focal length 4 gives 8·tan(π/4) = 8.
        return (focalLength + focalLength) * Math.tan(fov / 2.0);
    }

    public static double getFieldOfView(float focalLength, double extent) {
        Preconditions.checkArgument(focalLength > 0.0F);
        Preconditions.checkArgument(extent > 0.0);
        // This inverts getSensorExtent: extent 8 with focal length 4 gives 2·atan(1) = π/2.
        return Math.atan(extent / (focalLength + focalLength)) * 2.0;
    }

    public static double getSensorDiagonal(DeviceConfig deviceConfig) {
        CameraCharacteristics.Key<SizeF> key = CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE;
        SizeF sizeF = (SizeF) deviceConfig.getSensorInfoPhysicalSize();
        // The diagonal is the hypotenuse of the physical sensor height and width.
        return Math.hypot(sizeF.getHeight(), sizeF.getWidth());
    }

    public static Object getMetadataValue(FrameMetadataHolder holder) {
        return holder.getMetadata().value;
    }

    /**
     * The output keeps the input order; every element must be a FrameMetadataHolder or the cast
     * fails.
     */
    public static List getMetadataValues(List list) {
        List arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(getMetadataValue((FrameMetadataHolder) list.get(i)));
        }

        return arrayList;
    }

    // Queues a formatted debug line for compressed output
    public static void logDebug(String tag, AppStateProvider appStateProvider) {
        // If a logger is set:
        if (LoggerHolder.logger != null) {
            // If logging is enabled:
            Capabilities capabilities = LoggerHolder.logger;
            LogLevel logLevel = LogLevels.DEBUG;
            if (capabilities.isLoggingEnabled()) {
                // Initialize logBuffer
                LogBuffer buffer;
                // The class lock makes concurrent first calls create exactly one buffer and one
                // executor thread pool.
                synchronized (CameraUtils.class) {
                    if (CameraUtils.logBuffer == null) {
                        ScheduledExecutorService executor = ThreadPools.newScheduledExecutor("deflate-logcat");
                        CameraUtils.logBuffer = new LogBuffer(executor);
                    }

                    buffer = CameraUtils.logBuffer;
                }
                String message = (String) appStateProvider.get();

                String formattedMessage;
                Locale locale = Locale.US;
                Object[] objArray = new Object[5];
                // Seconds since the epoch, with a fractional part.
                objArray[0] = System.currentTimeMillis() / 1000.0;
                // Both numeric fields of the line receive the current thread id.
                objArray[1] = Thread.currentThread().getId();
                objArray[2] = Thread.currentThread().getId();
                objArray[3] = tag;
                objArray[4] = message;
                formattedMessage = String.format(locale, "%f %d %d D %s: %s\n", objArray);

                // Appending and scheduling happen under the same lock that DeflateTask holds while
                // draining, so a line is never added mid-drain.
                synchronized (buffer.lock) {
                    buffer.pending.addLast(formattedMessage);
                    buffer.scheduleFlush();
                }
            }
        }
    }

    public static void logFailure(String tag, ListenableFuture future) {
        // Failures are logged with their stack trace; the direct executor runs the handler on the
        // thread that completes the future.
        Futures2.catching(future, Throwable.class, new LogErrorHandler(tag), DirectExecutor.INSTANCE);
    }
}
