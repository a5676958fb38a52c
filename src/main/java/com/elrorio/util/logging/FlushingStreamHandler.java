/*
 * A StreamHandler that flushes after every published record, so output reaches the stream without
 * waiting for close. It formats with PropertySuffixFormatter unless another formatter is given.
 */
package com.elrorio.util.logging;

import java.io.OutputStream;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

public class FlushingStreamHandler extends StreamHandler {

    private final OutputStream stream;

    public FlushingStreamHandler(OutputStream stream) {
        this(stream, new PropertySuffixFormatter());
    }

    public FlushingStreamHandler(OutputStream stream, Formatter formatter) {
        super(stream, formatter);
        this.stream = stream;
    }

    public OutputStream getStream() {
        return stream;
    }

    @Override
    public void publish(LogRecord record) {
        // When StreamLogger's suppression value is nonzero, the isLoggable check is skipped and
        // every record is published.
        int c = StreamLogger.getSuppression();
        if (0 == c && !isLoggable(record)) {
            return;
        }
        super.publish(record);
        flush();
    }

}
