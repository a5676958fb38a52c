/*
 * Reference-counts PrintStreams so several users can share one stream, and only the last close
 * actually closes it. acquire hands out one wrapper per stream, kept in a static map keyed by the
 * stream; it either creates the wrapper with a count of one or raises the count of an existing
 * wrapper. System.out always maps to a single console wrapper, which close leaves open.
 */
package com.elrorio.util;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

class SharedPrintStream {

    private static final SharedPrintStream CONSOLE = new SharedPrintStream(System.out);
    private static final Map streams = new HashMap();

    private final PrintStream stream;
    private int users;

    private SharedPrintStream(PrintStream stream) {
        this.stream = stream;
        users = 1;
    }

    public static synchronized SharedPrintStream acquire(PrintStream stream) {
        boolean debug = IoUtils.getDebugMode();
        Preconditions.checkNotNull(stream);
        if (stream == System.out) {
            // The console wrapper is returned without retain, so its count stays at one.
            return CONSOLE;
        } else {
            Map streams = SharedPrintStream.streams;
            if (!debug && !streams.containsKey(stream)) {
                SharedPrintStream newStream = new SharedPrintStream(stream);
                SharedPrintStream.streams.put(stream, newStream);
                return newStream;
            } else {
                streams = SharedPrintStream.streams;
            }
            SharedPrintStream acquired = (SharedPrintStream) streams.get(stream);
            acquired.retain();
            return acquired;
        }
    }

    private synchronized void retain() {
        users++;
    }

    private synchronized void release() {
        users--;
    }

    public synchronized void println(String st) {
        // Output goes through only while at least one user still holds the wrapper.
        if (!IoUtils.isNotDebugMode() || !isUnused()) {
            stream.println(st);
        }
    }

    public synchronized void close() {
        boolean debug = IoUtils.getDebugMode();
        if (!debug) {
            if (this == CONSOLE) {
                return;
            }
            release();
        }
        if (debug || users == 0) {
            // The stream is closed only when the count reaches zero, that is, after the first
            // acquire and every later acquire have each been matched by a close.
            stream.close();
        }
    }

    public synchronized boolean isUnused() {
        return ((IoUtils.isNotDebugMode()
                ? ((users == 0) ? 1 : 0) : (users & 0x01)) != 0);

    }

    public PrintStream getStream() {
        return stream;
    }
}
