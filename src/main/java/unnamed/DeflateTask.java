/*
 * Drains the queued lines of one LogBuffer, deflates them at level 9, Base64-encodes the result
 * without line wraps and emits it as one debug log entry framed by "BGN " and "  END". Each run
 * works entirely under the buffer's lock. It stops once more than 2900 uncompressed bytes have
 * been consumed and schedules another run for any lines left over.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

final class DeflateTask implements Runnable {
    private final LogBuffer buffer;

    public DeflateTask(LogBuffer logBuffer) {
        this.buffer = logBuffer;
    }

    @Override
    public final void run() {
        LogBuffer logBuffer = this.buffer;
        try {
            synchronized (logBuffer.lock) {
                // The flag is cleared first so that the scheduleFlush call below can schedule a
                // follow-up run.
                logBuffer.scheduled = false;

                Deflater deflater = new Deflater(9);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater);

                try {
                    while (true) {
                        if (!logBuffer.pending.isEmpty()) {
                            // With three 1000-byte lines, getTotalIn reaches 3000, which exceeds
                            // 2900, so the loop leaves after the third line.
                            deflaterOutputStream.write(((String) logBuffer.pending.removeFirst()).getBytes());

                            // Keep compressing while the input stays under the size limit
                            if (deflater.getTotalIn() <= 2900) {
                                continue;
                            }
                        }

                        if (logBuffer.pending.isEmpty()) {
                            break;
                        }

                        // Lines left over are handled by a later run
                        logBuffer.scheduleFlush();
                        break;
                    }
                } catch (Throwable e) {
                    // On failure the stream and deflater are still released, and any close error
                    // is attached to the original one, which is then rethrown.
                    try {
                        deflaterOutputStream.close();
                    } catch (Throwable e1) {
                        Throwables.addSuppressed(e, e1);
                    }
                    deflater.end();

                    throw e;
                }

                // Closing finishes the deflate stream, so the output is complete before encoding.
                deflaterOutputStream.close();
                deflater.end();

                String logDeflate = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size(), Base64.NO_WRAP);
                // The extra 10 characters cover "BGN " and "  END\n".
                StringBuilder strBuilder = new StringBuilder(10 + String.valueOf(logDeflate).length());

                Log.d("DeflateTask", strBuilder.append("BGN ").append(logDeflate).append("  END\n").toString());
            }
        } catch (IOException e) {
            Throwables.report(e);
        }
    }
}
