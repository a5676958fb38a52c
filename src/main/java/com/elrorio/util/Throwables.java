/*
 * Static helpers that turn a Throwable into stack-trace text, an IOException, or a short message;
 * the private constructor keeps the class from being instantiated.
 */
package com.elrorio.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class Throwables {
    private Throwables() {

    }

    public static String stackTraceOf(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static IOException toIOException(Throwable throwable) {
        // When IoUtils.getDebugMode() is true, a non-IOException is wrapped with its message, or
        // with toString() if the message is null, and kept as the cause; an IOException is
        // returned unchanged.
        return IoUtils.getDebugMode() && !(throwable instanceof IOException) ?
                new IOException(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString(), throwable) :
                (IOException) throwable;
    }

    public static String messageOf(Throwable throwable) {
        // Returns the message only when IoUtils.isNotDebugMode() is false and a message exists,
        // otherwise toString(), which includes the class name.
        return !IoUtils.isNotDebugMode() && throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
    }
}
