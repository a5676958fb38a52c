/*
 * Extends FxpEndEvent, so it keeps the source, target and file name, and adds the exception behind
 * the failure for FxpListener.fxpFailed.
 */
package com.elrorio.inet.ftp;

import com.elrorio.inet.ftps.Ftps;

/**
 * A server-to-server transfer that failed, with its cause.
 */
public class FxpFailedEvent extends FxpEndEvent {
    private final Exception exception;

    public FxpFailedEvent(Ftps source, Ftps target, String filename, Exception exception) {
        super(source, target, filename);
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
