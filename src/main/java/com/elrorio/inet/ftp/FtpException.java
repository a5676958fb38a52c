/*
 * Signals a failed FTP or FTPS operation as a LifecycleException; wrap lets a caller turn any
 * Throwable into this type without nesting one FtpException inside another.
 */
package com.elrorio.inet.ftp;

import com.elrorio.util.Preconditions;
import com.elrorio.util.lifecycle.LifecycleException;

/**
 * Thrown when an FTP or FTPS command, transfer or connection fails.
 */
public class FtpException extends LifecycleException {
    private static final long serialVersionUID = 1L;

    private static Preconditions[] contextHolder;
    /**
     * Static, so one value is shared by every FtpException and every thread; updateState
     * overwrites it with no synchronization.
     */
    private static int state;
    private static int mode;

    public FtpException() {
    }

    public FtpException(String message) {
        super(message);
    }

    public FtpException(String message, Throwable rootCause) {
        super(message, rootCause);
    }

    public FtpException(Throwable rootCause) {
        super(rootCause);
    }

    /**
     * An FtpException comes back as the same object, so wrapping twice still gives one layer; any
     * other Throwable becomes the cause of a new FtpException.
     */
    public static FtpException wrap(Throwable t) {
        return t instanceof FtpException ? (FtpException) t : new FtpException(t);
    }

    public static Preconditions[] getContextHolder() {
        return contextHolder;
    }

    public static int getState() {
        return state;
    }

    public static void updateState(int value) {
        state = value;
    }

    public static int getMode() {
        return mode;
    }
}
