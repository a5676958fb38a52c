/*
 * A StreamHandler that starts at Level.ALL and flushes after each record. Depending on
 * StreamLogger's suppression state, it skips close for System.out.
 */
package com.elrorio.util.logging;

import java.io.OutputStream;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

public class NonClosingStreamHandler extends StreamHandler {

    private final OutputStream stream;

    public NonClosingStreamHandler(OutputStream stream, Formatter formatter) {
        super(stream, formatter);
        this.stream = stream;
        setLevel(Level.ALL);
    }

    public OutputStream getStream() {
        return stream;
    }

    @Override
    public synchronized void close() throws SecurityException {
        // checkSuppression is nonzero only when suppression is 0. In that case close returns early
        // for System.out, leaving the console stream open.
        int c = StreamLogger.checkSuppression();
        if (0 != c && stream == System.out) {
            return;
        }
        super.close();
    }

    @Override
    public void publish(LogRecord record) {
        // When suppression is 0, records failing isLoggable are dropped. Otherwise every record is
        // published.
        int c = StreamLogger.checkSuppression();
        if (0 != c && !isLoggable(record)) {
            return;
        }
        super.publish(record);
        flush();
    }

}
